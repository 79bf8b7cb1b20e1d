package documentselection

import app.camera.presentation.CameraViewModel
import app.flow4.DocumentFlow
import app.gallaza.viewmodel.GallazaFlowViewModel

/** The user picked a document in document selection. */
interface SelectDocumentUseCase {
    fun selectDocument(document: DocumentFlow)
}

/** The camera's cropping state of an earlier document is dropped, then the document becomes the flow's current one. */
class SelectDocumentUseCaseImpl(
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val cameraViewModel: CameraViewModel,
) : SelectDocumentUseCase {
    override fun selectDocument(document: DocumentFlow) {
        cameraViewModel.reset()
        cameraViewModel.resetAnalysis()
        gallazaMainViewModel.selectDocument(document)
    }
}
