/*
 * Draws a face-oval overlay into an ImageView using its measured size, so it has to run after
 * layout. The base layer is the outside color with a transparent oval cut out, and it is cached in
 * NorveLorCache and rebuilt only when the size changes. Each run copies that cache, strokes a
 * colored ring on the hole's edge, stores the oval padding in the cache and sets the copy as the
 * view's drawable.
 */
package app.norvelor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.norvelor.NorveLorCache.overlayBitmap
import app.norvelor.NorveLorCache.padding

import common.model.DensityUtils

import io.p100.app.R

internal class NorveLorDrawer(
    private val imageView: ImageView,
    private val color: Int
): Runnable{

    override fun run() {
        val width: Int = imageView.measuredWidth
        val height = imageView.measuredHeight.toFloat()

        val topAndBottomPaddingInPx: Float = DensityUtils.dpToPx(32).toFloat()
        // Oval width is 70% of the height left after top and bottom padding; with 64 px padding,
        // height 1000 gives (1000 - 128) * 0.7 = 610 px.
        val widthOval: Int = ((height - 2 * topAndBottomPaddingInPx) * 0.7f).toInt()

        //**** draw oval ****

        val params = imageView.layoutParams
        // Writes the measured width back so the view keeps that width.
        params.width = width
        imageView.layoutParams = params

        // The overlay is built once per size and reused while the view size stays the same.
        if (overlayBitmap == null ||
            overlayBitmap!!.width != width ||
            overlayBitmap!!.height != height.toInt()
        ) {
            overlayBitmap =
                Bitmap.createBitmap(width, height.toInt(), Bitmap.Config.ARGB_8888)

            val canvasOverlay = Canvas(overlayBitmap!!)

            val ovalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val leftPadding = (width - widthOval) / 2.0f

            //Fill the whole overlay with the outside color
            ovalPaint.color =
                ContextCompat.getColor(imageView.context, R.color.gallazaFaceCameraPreviewSessionOvalOutsideColor)
            canvasOverlay.drawRect(0f, 0f, width.toFloat(), height, ovalPaint)

            ovalPaint.color = Color.TRANSPARENT
            // CLEAR makes the oval erase the fill to transparent pixels instead of painting over
            // it.
            ovalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            //Clear center
            canvasOverlay.drawOval(
                leftPadding,
                topAndBottomPaddingInPx,
                leftPadding + widthOval,
                height - topAndBottomPaddingInPx,
                ovalPaint
            )
        }

        //Copy overlayBitmap so we don't modify cache
        val bitmap = overlayBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

        //Create Canvas for bitmap
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        //Draw oval on center
        paint.apply {
            xfermode = null
            color = this@NorveLorDrawer.color
            // STROKE draws only the outline, so the ring sits on the hole's edge without refilling
            // it.
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(6).toFloat()
        }

        // Recomputed because the cache branch is skipped on reuse; width 1080 with a 610 px oval
        // gives (1080 - 610) / 2 = 235.
        val leftPadding = (width - widthOval) / 2.0f

        canvas.drawOval(
            leftPadding,
            topAndBottomPaddingInPx,
            leftPadding + widthOval,
            height - topAndBottomPaddingInPx,
            paint
        )

        //Keep paddings for future usages
        padding = NorveLorPadding(topAndBottomPaddingInPx, leftPadding)

        //Set overlay
        imageView.setImageDrawable(BitmapDrawable(imageView.resources, bitmap))
    }
}
