package com.google.firebase.messaging

import app.sydevio.DocumentCameraFragment

/**
 * Sink of the document camera's recorded frames (JPEG bytes): each frame is kept under the current
 * step, for the step's archive.
 */
class p_2(val fragment: DocumentCameraFragment) {
    fun b(jpeg: ByteArray) {
        fragment.gallazaMainViewModel.stepPhotoArchiver?.savePhoto(fragment.currentStep.name, jpeg)
    }
}
