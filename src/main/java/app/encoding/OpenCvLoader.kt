package app.encoding

/**
 * Loads OpenCV's native library once, as OpenCV's Android loader does (here through the served library's
 * loader); tells whether it is usable.
 */
object OpenCvLoader {
    private val loaded: Boolean by lazy {
        try {
            // The served OpenCV (org.openpnp) carries its natives in its jar and loads them from there.
            nu.pattern.OpenCV.loadLocally()
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun isLoaded(): Boolean = loaded
}
