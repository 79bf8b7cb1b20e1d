/*
 * Observer shared by two fragments and switched by the integer type. Type 0 expects a
 * DocumentPhotoResultFragment, and any other type expects a FaceAuthenticationFragment2. Passing a
 * mismatched target throws ClassCastException on the first value.
 */
package app.zallelix

import android.view.View
import app.faceauth.FaceAuthenticationFragment2
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identity.ui.CurrentStepUIViewModel

/**
 * Type 0 applies the current step state to the photo result questions,
 * any other type finishes the face authentication.
 */
internal class StatusTextOrClickHandler(private val target: GallazaAppBarFragmentAlt, private val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        when (type) {

            0 -> {
                // The observed value must be a CurrentStepUIViewModel; it also sets
                // canSkipAnalysis from whether the rectangle is visible.
                val state = value as CurrentStepUIViewModel
                (target as DocumentPhotoResultFragment).run {
                    canSkipAnalysis = state.isRectangleVisibleInCamera
                    state.photoResultDetailsCardTitles.also { sessionOptions ->
                        sessionOptions.photoResultCardTitle?.let { resourceID ->
                            question1TitleView?.text = activity?.getString(resourceID)
                        }

                        // With no second title the second card becomes INVISIBLE rather than GONE,
                        // so its layout space is kept.
                        val secondTitle = sessionOptions.photoResultCardTitleSecond
                        if (secondTitle != null) {
                            question2TitleView?.text = activity?.getString(secondTitle)
                        } else {
                            question2CardView?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            else -> {

                (target as FaceAuthenticationFragment2).run {
                    // Any non-zero type ignores the value and only posts a finish event.
                    faceAuthenticationViewModel.finishEvent.value = Event(true)
                }

            }

        }
    }
}
