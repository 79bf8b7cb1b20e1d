/*
 * Adds the logo view to the root layout once, after the watched view's first layout. The logo is
 * 100x50 dp, gets a top margin derived from the view's height and is drawn partly transparent.
 */
package app.camera

import android.view.View
import android.widget.LinearLayout
import common.model.DensityUtils

internal class LogoLayoutListener(private val screen: FaceCameraPreviewFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself first, so later layout passes don't add the logo again,
        // since adding a view that already has a parent throws.
        v.removeOnLayoutChangeListener(this)
        val params = LinearLayout.LayoutParams(DensityUtils.dp(100), DensityUtils.dp(50))
        // For a 1000 px tall view where dp(58) returns 116, the margin is 850 − 116 = 734 px.
        val margin = (v.measuredHeight * 0.85).toInt() - DensityUtils.dp(58)

        params.setMargins(DensityUtils.dp(8), margin, 0, 0)

        screen.logoView?.layoutParams = params
        screen.logoView?.imageAlpha = 130
        screen.rootLayout.addView(screen.logoView)
    }
}
