package metadata

/**
 * Session-wide metadata values, sent with an error report.
 */
class MetadataStore {
    val values: MutableMap<String, String> = LinkedHashMap()

    companion object {
        @JvmStatic
        var instance: MetadataStore? = null
    }
}
