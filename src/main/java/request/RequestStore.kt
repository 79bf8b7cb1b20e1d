package request

/**
 * Session-wide request headers, sent with a cancellation report.
 */
class RequestStore {
    val headers: MutableMap<String, String> = LinkedHashMap()

    companion object {
        @JvmStatic
        var instance: RequestStore? = null
    }
}
