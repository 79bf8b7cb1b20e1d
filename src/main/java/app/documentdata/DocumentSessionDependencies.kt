/*
 * Holds the collaborators shared by the session-side document steps. RetryCounterIncrementer and
 * UploadedFilter read or update its analysis store, and DocumentRequestFinishedLogger logs through
 * its logger.
 */
package app.documentdata

import android.app.Application
import app.flow2.FlowController
import app.session.CoroutineProvider
import documentanalysis.DocumentAnalyzationStore
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import identification.flow.IdentificationController
import app.camera.session.CameraSessionController
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The constructor is internal, so only code in this module can create an instance; other code can
 * still read the public fields.
 */
class DocumentSessionDependencies internal constructor(
    val identificationSessionCompositeDisposable: CompositeDisposable,
    val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase,
    val storeDocumentAnalyzationData: DocumentAnalyzationStore,
    val storeIdentificationSessionData: CameraSessionController,
    val sessionStorage: FlowController,
    internal val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    internal val handleErrorUseCase: IdentificationController,
    val rxJavaUtils: CoroutineProvider,
    val context: Application,
)
