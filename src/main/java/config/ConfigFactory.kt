package config

import app.documentselection.NameUiViewModel
import app.flow4.DocumentFlow
import app.flow4.DocumentTypeData
import app.flow4.Step2
import app.flow4.UploadState
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

/** The document flows known before the backend's document list is loaded (InitialDataMapper). */
object ConfigFactory {
    /**
     * One flow per document type in [captureOptions]: its front, its back (passports have none)
     * and the face, then NFC reading when the partner requires it. Every step starts waiting to
     * upload. [isAutoCaptureFrontUpload] does not change the steps built here. No options give an
     * empty list.
     */
    fun forOptions(
        captureOptions: List<DocumentTypeEnum>,
        nfcRequired: Boolean,
        isAutoCaptureFrontUpload: Boolean,
    ): ArrayList<DocumentFlow> = captureOptions.mapTo(ArrayList()) { type ->
        val stepNames = buildList {
            add(Step.FRONT)
            if (type != DocumentTypeEnum.PASSPORT) add(Step.BACK)
            add(Step.FACE)
            if (nfcRequired) add(Step.NFC)
        }
        val steps: List<Step2> = stepNames.map { Step2.SimpleStep(it.jsonName) }
        DocumentFlow(
            DocumentTypeData(type, NameUiViewModel.DocumentInfo(type.name)),
            steps,
            steps,
            steps.map { UploadState.WaitingToUpload(it) },
            -1,
        )
    }
}
