/*
 * Once onComplete is called, observes the view model's document analysis events for the activity's
 * lifecycle and reacts to each state. Loading starts capture, enables analysis data storage,
 * clears the uploading flag and shows a loading screen. Success readies and resets the camera, has
 * it analyse the updated document and stores that document. It then loads the document's steps
 * into the upload state, shows the document as ready, raises documentSkipped when the user details
 * service reports isZoomFaceNext, and navigates. Idle shows the idle screen.
 */
package app.documentdata

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import app.flow4.DocumentFlow as Document
import documentstate.DocumentUpdateState
import uistate.ScreenState

internal class MainStateObserver(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
) : AnalysisCallback {
    override fun onComplete() {
        gallazaMainViewModel.screenState.documentAnalyzationStateEvent.observe(
            activity,
            EventObserver { documentState ->
                when (documentState) {
                    DocumentUpdateState.Loading -> {
                        gallazaMainViewModel.cameraSessionController?.startCapture()
                        gallazaMainViewModel.storeDocumentAnalyzationData.isEnabled = true
                        gallazaMainViewModel.setIsUploading(value = false)
                        gallazaMainViewModel.screenState.uiState.setValue(ScreenState.Loading)
                    }

                    is DocumentUpdateState.Success -> {
                        documentState
                            .updatedDocument
                            .let { currentDocument: Document ->
                                gallazaMainViewModel.cameraSessionController?.onCameraReady()
                                gallazaMainViewModel.storeDocumentAnalyzationData.isEnabled = true

                                // From here the controller must be non-null: a null controller
                                // throws NullPointerException, whereas the ?. call above just
                                // skips.
                                gallazaMainViewModel.cameraSessionController!!.resetCamera()
                                gallazaMainViewModel.cameraSessionController!!.analyzeProcessState(currentDocument)
                                gallazaMainViewModel.currentDocumentStore.setValue(currentDocument)

                                // toMutableList passes a new list, so the upload use case can
                                // change its steps without altering the document's own list.
                                gallazaMainViewModel.mainState
                                    .storeUploadedPhotosStateUseCase
                                    .setUploadSteps(currentDocument.steps.toMutableList())

                                gallazaMainViewModel.mainState.storeUploadedPhotosStateUseCase
                                    .resetState()

                                gallazaMainViewModel.screenState.uiState.setValue(
                                    ScreenState.DocumentReady(currentDocument),
                                )

                                // Only an explicit true raises the skip event; a null service or a
                                // false result leaves documentSkipped unchanged.
                                if (gallazaMainViewModel.identificationUserDetailsService?.isZoomFaceNext(currentDocument) == true) {
                                    gallazaMainViewModel.documentSkipped.value = Event(true)
                                }

                                gallazaMainViewModel.navigate()
                            }
                    }

                    DocumentUpdateState.Idle -> {
                        gallazaMainViewModel.screenState.uiState.setValue(ScreenState.Idle)
                    }
                }
            },
        )
    }
}
