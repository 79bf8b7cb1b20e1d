/*
 * Bundles the collaborators for a document fetch. DocumentFetchStarter takes its API use case and
 * io scheduler from here, and DocumentResponseHandler logs through it and writes results into its
 * analysis store.
 */
package app.documentdata

import app.session.CoroutineProvider
import documentanalysis.DocumentAnalyzationStore
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.flow.SessionStore

class DocumentFetchDependencies internal constructor(
    val storeUserDetailsDetails: SessionStore,
    val storeDocumentAnalyzationData: DocumentAnalyzationStore,
    val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase,
    val observeWhenToCreateDocumentAnalysisRequestUseCase: ObserveWhenToCreateDocumentAnalysisRequestUseCase,
    internal val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val rxJavaUtils: CoroutineProvider,
)
