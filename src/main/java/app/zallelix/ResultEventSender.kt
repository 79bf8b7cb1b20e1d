/*
 * Publishes an Event holding the current step name on the camera events, then restarts capture on
 * the fragment.
 */
package app.zallelix

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

internal class ResultEventSender(private val fragment: DocumentPhotoResultFragment) : () -> Unit {

    override fun invoke() {

        fragment.run {
            gallazaMainViewModel.cameraEvents.event.value = Event(currentStep.name)
            restartCapture()
        }
    }
}
