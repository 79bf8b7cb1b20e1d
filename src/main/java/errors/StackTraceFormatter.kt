package errors

/** The stack trace of an error as text, for the error log. */
object StackTraceFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = throwable.stackTraceToString()
}
