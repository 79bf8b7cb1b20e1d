/*
 * Saves every new step id under a fixed restore key, whether or not anything else happens. It
 * notifies the step-change listener only when the view model has a photo archiver whose step store
 * is non-null.
 */
package app.ui.callbacks

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class StepChangeHandler(private val activity: GallazaMainActivity) : Function1<String, Unit> {
    override fun invoke(stepId: String) {
        activity.gallazaMainViewModel.restoreData.set("GALLAZA_CURRENT_STEP_KEY", stepId)
        val archiver = activity.gallazaMainViewModel.stepPhotoArchiver
        if (archiver != null) {
            val store = archiver.stepStore
            if (store != null) {
                activity.gallazaMainViewModel.diProvider.stepChangeListener.onStepChanged(stepId)
            }
        }
    }
}
