// Stand-in for the image cropper view the SDK bundles under this package (the InstaCropper library, not served):
// it shows the picked picture and hands it on, sized to the given measure specs; only the members the app calls.
package com.gallaza.gallazaSdk.uicomponents.uploadviewcropping

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View.MeasureSpec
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

    /** Hands the shown picture to [callback], scaled to the specs (UNSPECIFIED: its own size); null when none is shown. */
    fun crop(widthSpec: Int, heightSpec: Int, callback: BitmapCallback) {
        val shown = (drawable as? BitmapDrawable)?.bitmap
        if (shown == null) {
            callback.onBitmapReady(null)
            return
        }
        val width = sizeFor(widthSpec, shown.width)
        val height = sizeFor(heightSpec, shown.height)
        callback.onBitmapReady(
            if (width == shown.width && height == shown.height) shown else Bitmap.createScaledBitmap(shown, width, height, true)
        )
    }

    private fun sizeFor(spec: Int, natural: Int): Int = when (MeasureSpec.getMode(spec)) {
        MeasureSpec.EXACTLY -> MeasureSpec.getSize(spec)
        MeasureSpec.AT_MOST -> minOf(natural, MeasureSpec.getSize(spec))
        else -> natural
    }
}
