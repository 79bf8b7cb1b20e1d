package app.gallaza.viewmodel

import app.di2.SessionModule
import app.settings.GallazaInternalSettings
import app.store.StepStore
import documentanalysis.DocumentAnalyzationStore
import holders.IdenfySettingsHolderFactory
import state.IdentificationStateHolder
import upload.UploadManager

/** What the view model's uploads use; the splash screen sets it up from the container. */
internal class UploadDelegate {
    var uploadManager: UploadManager? = null
    var fileTypeValidator: Any? = null
    var uploadFileMapper: Any? = null
    var partialUploadUseCase: Any? = null
}

/** The document steps' provider, set by the splash screen. */
internal class StepsDelegate {
    var documentStepsProvider: Any? = null
}

/** What the document steps use: the session's state, settings, document store and analysis store. */
internal class DocumentDelegate {
    var cameraSessionStore: Any? = null
    var identificationStateHolder: IdentificationStateHolder? = null
    var settingsHolder: IdenfySettingsHolderFactory? = null
    var documentProvider: StepStore? = null
    var storeDocumentAnalyzationData: DocumentAnalyzationStore? = null
    var gallazaInternalSettings: GallazaInternalSettings? = null
}

/** The questionnaire's use cases, set by the splash screen. */
internal class QuestionnaireDelegate {
    var questionnaireUseCase: Any? = null
    var questionnaireAnswersUseCase: Any? = null
}

/** The document selection's use case, set by the splash screen. */
internal class DocumentSelectionDelegate {
    var documentSelectionUseCase: Any? = null
}

/** The results' settings holder, set by the splash screen. */
internal class ResultDelegate {
    var settingsHolder: IdenfySettingsHolderFactory? = null
}
