package info

/**
 * Facts about the SDK that go with reports to the backend (the splash screen stores the version
 * and flavour under "Info"). One instance for the process, made on first use.
 */
class SdkInfo {
    val infoMap: MutableMap<String, String> = LinkedHashMap()

    /** The same entries, as the cancel and error reports send them. */
    val headers: MutableMap<String, String> get() = infoMap
    val values: MutableMap<String, String> get() = infoMap

    companion object {
        @JvmStatic
        var instance: SdkInfo? = null
    }
}
