package state

/** The end of a stream: completed, or failed with its error. */
sealed class ProcessState {
    object COMPLETE : ProcessState()
    class Failed(val error: Throwable) : ProcessState()
}
