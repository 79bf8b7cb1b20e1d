package app.session

/** The flow's shared timing: how long an error waits before the identification ends (an error may set its own). */
object SessionConstants {
    @JvmStatic
    var delayMillis: Long = 0L
}
