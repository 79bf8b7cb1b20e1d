/*
 * Contract for consumers that take one byte-array bundle per call.
 */
package net.talriria.android.idlive.face.iad.camera.process

internal interface BundleProcessor {
    fun process(bundle: ByteArray)
}
