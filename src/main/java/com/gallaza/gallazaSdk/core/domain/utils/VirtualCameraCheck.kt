package com.gallaza.gallazaSdk.core.domain.utils

/**
 * Kotlin wrapper for the native virtual camera detection
 */
object VirtualCameraCheck {
    
    // External function provided by the native library
    external fun isVirtualCamera(path: String): Int
    
    /**
     * Runs once, on first access to the object, so the library is loaded before isVirtualCamera
     * can be called.
     */
    init {
        // Load the native library
        System.loadLibrary("native-lib")
    }
}
