/*
 * Sets an image view's width to 70% of its measured height, so a measured height of 200 px gives a
 * width of 140 px.
 */
package app.camera

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

internal class ImageResizeTask(private val imageView: ImageView) : Runnable {
    override fun run() {
        val height = (imageView.measuredHeight * 0.7).toInt()
        // The cast throws unless the view sits in a ConstraintLayout.
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.width = height
        imageView.layoutParams = params
    }
}
