/*
 * Forwards each validation result into the view model's livenessResultEvents holder, replacing
 * whatever value it held.
 */
package app.ui.callbacks

import app.camerasession.state.ValidationResult
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class ScanStateObserver(private val activity: GallazaMainActivity) : Function1<ValidationResult, Unit> {
    override fun invoke(result: ValidationResult) {
        activity.gallazaMainViewModel.inProcessResults.livenessResultEvents.value = result
    }
}
