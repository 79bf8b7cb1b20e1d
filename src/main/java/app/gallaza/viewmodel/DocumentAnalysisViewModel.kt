/*
 * Runs the document-analysis stage of the flow and turns the result into LiveData events.
 * observeDocumentAnalysis builds one Rx chain: it fetches the analysis on the io scheduler and
 * retries it, runs it through the response handler, and maps it to a DocumentStepState. The final
 * state then becomes finished, navigation or loading events. The subscriber is added to the
 * session container, so disposing that container ends the chain. postDocumentAnalyzationState is a
 * separate entry that republishes an update state as a one-shot event.
 */
package app.gallaza.viewmodel

import `in`.d_2
import `in`.e_2
import `in`.j_2
import `in`.n_2
import androidx.lifecycle.MutableLiveData
import app.documentdata.DocumentAnalysisContract
import app.documentdata.DocumentFetchDependencies
import app.documentdata.DocumentFetchStarter
import app.documentdata.DocumentResponseHandler
import app.documentdata.DocumentResponseStateMapper
import app.documentdata.DocumentSessionDependencies
import documentstate.DocumentStepState
import documentstate.DocumentUpdateState
import app.session.CoroutineProvider
import uistate.ScreenState as UiState
import app.ui.NavigationEvent
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import fn.f_2
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DocumentAnalysisViewModel : DocumentAnalysisContract {

    /**
     * Gets true only when a Finished step state arrives, always together with Proceed.
     */
    val finishedEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Carries ShowLoading before results, then Proceed or Stop depending on the state or on an
     * error.
     */
    val navigationEvent = MutableLiveData<Event<NavigationEvent>>()
    val uiState = MutableLiveData<UiState>()
    /**
     * Written only by postDocumentAnalyzationState.
     */
    val documentAnalyzationStateEvent = MutableLiveData<Event<DocumentUpdateState>>()

    /**
     * All four lateinit fields must be assigned before observeDocumentAnalysis; reading an unset
     * one throws UninitializedPropertyAccessException.
     */
    lateinit var getDocumentAnalysisInitiallyUseCase: DocumentFetchDependencies
    lateinit var documentAnalysisStateUseCase: DocumentSessionDependencies
    lateinit var rxJavaUtils: CoroutineProvider
    lateinit var identificationSessionDisposable: CompositeDisposable

    override fun observeDocumentAnalysis() {
        val sessionDisposable = identificationSessionDisposable
        val useCase = getDocumentAnalysisInitiallyUseCase
        // The fetch stage uses the use case's own schedulers, while the outer subscription below
        // uses the rxJavaUtils field.
        val useCaseRxJavaUtils = useCase.rxJavaUtils
        // Fetch the analysis, retry up to 5 times and map it to a step state
        val documentAnalysis = j_2(
            useCase.observeWhenToCreateDocumentAnalysisRequestUseCase.getDocumentAnalysis()
                .subscribeOn(useCaseRxJavaUtils.io),
            DocumentFetchStarter(useCase)
        ).observeOn(useCaseRxJavaUtils.main)
            .retryWhenError(5, 5L, false)
        // The handler and then the mapper act on the retried stream, producing the
        // DocumentStepState values the observer inspects.
        val documentStepState = n_2(
            d_2(documentAnalysis, DocumentResponseHandler(useCase)),
            DocumentResponseStateMapper
        )
        val observer = f_2<DocumentStepState>(
            {
                // Any state other than Finished or Start is ignored and posts nothing.
                if (it == DocumentStepState.Finished) {
                    finishedEvent.value = Event(true)
                    navigationEvent.value = Event(NavigationEvent.Proceed)
                } else if (it == DocumentStepState.Start) {
                    navigationEvent.value = Event(NavigationEvent.Stop)
                }
            },
            {
                // An error that outlasts the retries stops navigation, and finishedEvent stays
                // unposted.
                navigationEvent.value = Event(NavigationEvent.Stop)
            })
        // The lambda passed here posts ShowLoading. States are delivered on the main thread, where
        // setting LiveData.value is allowed.
        e_2(
            documentStepState
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
        ) { navigationEvent.value = Event(NavigationEvent.ShowLoading) }
            .subscribe(observer)
        // Keeping the observer in the session container ties its lifetime to the identification
        // session.
        sessionDisposable.add(observer)
    }

    /**
     * Sets value directly, so callers must be on the main thread.
     */
    override fun postDocumentAnalyzationState(documentAnalyzationState: DocumentUpdateState) {
        documentAnalyzationStateEvent.value = Event(documentAnalyzationState)
    }
}
