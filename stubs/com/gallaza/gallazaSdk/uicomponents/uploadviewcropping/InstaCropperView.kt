// Stand-in for the image cropper view the SDK bundles under this package (the InstaCropper library, not served):
// it shows the picked picture; only the members the app calls.
package com.gallaza.gallazaSdk.uicomponents.uploadviewcropping

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class InstaCropperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Receives the cropped picture (null when there is none). */
    fun interface BitmapCallback {
        fun onBitmapReady(croppedBitmap: Bitmap?)
    }

    /** Shows the picture at [uri] for cropping. */
    fun setImageUri(uri: Uri) {
        setImageURI(uri)
    }
}
