/*
 * Places the overlay icon once the observed view has been laid out. The listener removes itself
 * first, so it runs only for the first layout pass. The icon's top margin is 85% of the view's
 * measured height minus dp(58). For example, with a measured height of 1000 and dp(58) returning
 * 116, the margin is 850 - 116 = 734. The icon is then added to the root layout at about half
 * opacity.
 */
package app.sydevio

import android.view.View
import android.widget.LinearLayout
import common.model.DensityUtils

internal class OverlayLayoutChangeListener(private val fragment: DocumentCameraPreviewFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

        v?.removeOnLayoutChangeListener(this)


        val params = LinearLayout.LayoutParams(
            DensityUtils.dp(100),
            DensityUtils.dp(50)
        )
        // `v!!` throws if no view is passed, even though the removal above tolerates null.
        val topMargin = (v!!.measuredHeight * 0.85).toInt() - DensityUtils.dp(58)
        params.setMargins(
            DensityUtils.dp(8),
            topMargin,
            0,
            0
        )

        fragment.overlayIcon?.layoutParams = params
        // imageAlpha ranges from 0 to 255, so 130 draws the icon at roughly half opacity.
        fragment.overlayIcon?.imageAlpha = 130
        fragment.rootLayout.addView(fragment.overlayIcon)
    }
}
