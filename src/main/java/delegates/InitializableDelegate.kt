package delegates

/** A liveness delegate that prepares itself when the liveness dialogs attach to it. */
interface InitializableDelegate {
    fun initialize()
}
