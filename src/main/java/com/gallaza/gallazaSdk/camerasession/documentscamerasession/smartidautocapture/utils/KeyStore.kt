/*
 * Returns a string from native code; the library loads on first access.
 */
package com.gallaza.gallazaSdk.camerasession.documentscamerasession.smartidautocapture.utils

object KeyStore {
    external fun smartEnginesApiKey(): String

    init {
        System.loadLibrary("native-lib")
    }
}
