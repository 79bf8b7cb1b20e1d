// Stands in for the shrunk window-insets listener `v2_2` that FaceAuthenticationActivity sets on its root container:
// the view's top and bottom padding follow the system bars, its left and right padding stay, and the insets are
// handed on unconsumed.
package androidx.camera.core.impl

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class v2_2 : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, sysBars.top, view.paddingRight, sysBars.bottom)
        return insets
    }
}
