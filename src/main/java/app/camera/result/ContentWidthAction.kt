/*
 * Sizes and reveals the result content once a photo is shown. The result image is set to a share
 * of the fragment's view width and the card background is cleared. The content holder is then made
 * visible, and the powered-by card is shown 30 ms later.
 */
package app.camera.result

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

class ContentWidthAction(private val fragment: FacePhotoResultFragment) : () -> Unit {
    override fun invoke() {
        // The result image takes 70% of the fragment's width
        val width = fragment.view?.let { it.width * 0.7 }
        val layoutParams: ViewGroup.LayoutParams = fragment.imageViewResult.layoutParams
        layoutParams.width = width!!.toInt()
        // The params object is changed in place and then assigned back, because assigning it makes
        // the view request a new layout.
        fragment.imageViewResult.layoutParams = layoutParams
        fragment.photoResultCard?.setCardBackgroundColor(Color.TRANSPARENT)
        // uiHandler runs contentWidthRunnable, which shows poweredByCard; onDestroy clears any
        // pending run.
        fragment.uiHandler.postDelayed(fragment.contentWidthRunnable, 30)
        fragment.contentHolder.visibility = View.VISIBLE
    }
}
