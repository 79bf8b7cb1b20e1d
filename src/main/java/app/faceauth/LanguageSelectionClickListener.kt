package app.faceauth

import android.view.View

/** The face camera's language button: asks the flow for the language selection, as the onboarding's button does. */
class LanguageSelectionClickListener(private val fragment: FaceCameraPreviewFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.gallazaMainViewModel.navigation.requestLanguageSelection(true)
    }
}
