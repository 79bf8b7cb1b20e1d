package app.encoding

import org.opencv.core.Core

/**
 * Loads OpenCV's native library once, as OpenCV's Android loader does; tells whether it is usable.
 */
object OpenCvLoader {
    private val loaded: Boolean by lazy {
        try {
            System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun isLoaded(): Boolean = loaded
}
