package app.zallelix

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

/**
 * The flow's continue event on the document photo result screen: true confirms the shown capture
 * without waiting for its analysis; false is ignored.
 */
internal class ContinueEventHandler(private val fragment: DocumentPhotoResultFragment) : (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        if (proceed) {
            fragment.confirmCurrentCapture(SkipAnalysisEnum.Skip)
        }
    }
}
