// Stand-in for a file helper the bundled ML Kit carries under a shrunk name (ML Kit is not served): a(file)
// reads the whole file, as the app calls it.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import java.io.File

object n5_2 {
    @JvmStatic
    fun a(file: File): ByteArray = file.readBytes()
}
