package logginghistory

/** The session's logged messages by event name (one shared instance). */
class LoggingHistory {
    private val messagesByEvent = LinkedHashMap<String, String>()

    fun getMessagesByEvent(): MutableMap<String, String> = messagesByEvent

    companion object {
        var instance: LoggingHistory? = null
    }
}
