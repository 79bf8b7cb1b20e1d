/*
 * Waits for the fragment's root view to be laid out before placing the logo, using the same 100 ×
 * 50 dp size, margins and alpha as the already-laid-out path in
 * FaceCameraPreviewFragment.onViewCreated.
 */
package app.faceauth

import android.view.View
import android.widget.LinearLayout
import common.model.DensityUtils

class LogoLayoutListener(val fragment: FaceCameraPreviewFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so the logo is added only once even if layout changes
        // again.
        v.removeOnLayoutChangeListener(this)
        val layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(100), DensityUtils.dpToPx(50))
        val bottomMargin = (v.measuredHeight.toDouble() * 0.85).toInt() - DensityUtils.dpToPx(58)
        val leftMargin = DensityUtils.dpToPx(8)
        layoutParams.setMargins(leftMargin, bottomMargin, 0, 0)
        fragment.logoView?.layoutParams = layoutParams
        fragment.logoView?.imageAlpha = 130
        fragment.rootLayout.addView(fragment.logoView)
    }
}
