package unnamed

/** A log message: a fixed text followed by the value it is about. */
object LogMessageFormatter {
    @JvmStatic
    fun format(prefix: String, value: Any?): String = prefix + value
}
