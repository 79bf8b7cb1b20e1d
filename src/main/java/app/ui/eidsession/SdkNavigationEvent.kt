package app.ui.eidsession

/** Where the host asked the flow to continue; the eID screen names it in its fallback message. */
data class SdkNavigationEvent(val destination: String) {
    override fun toString(): String = destination
}
