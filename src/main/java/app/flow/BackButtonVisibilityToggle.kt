/*
 * Shows or hides the main activity's back button. 0 and 8 are View.VISIBLE and View.GONE.
 */
package app.flow

import androidx.lifecycle.LifecycleOwner
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class BackButtonVisibilityToggle(target: LifecycleOwner) : Function1<Boolean, Unit> {
    val act = target

    override fun invoke(show: Boolean) {
        // The owner must be a GallazaMainActivity or the cast throws. A null backButton is skipped
        // by the safe call.
        if (show) (act as GallazaMainActivity).backButton?.visibility = 0
        else (act as GallazaMainActivity).backButton?.visibility = 8
    }
}
