package app.ui.eidsession

import androidx.lifecycle.MutableLiveData
import app.digitid.model.DigitIdStatusResponse
import app.digitid.session.DigitIdSessionProvider
import app.digitid.session.DigitIdStatusPoller
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import identification.flow.IdentificationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sdk.QrSdkModel

/**
 * The eID screen's results. onStart creates the digital-ID session once (its continue URL is shown
 * as a QR code), then the status poller checks the session until the backend reports success;
 * dispose stops both, so this runs only while the screen is started.
 */
internal class EidSessionResultsUseCase(
    private val sessionProvider: DigitIdSessionProvider,
    private val statusPoller: DigitIdStatusPoller,
    private val rxJavaUtils: CoroutineProvider,
    private val errorUseCase: IdentificationController,
) {
    sealed class Result {
        /** false: the session has no continue URL to open, so the eID step is over. */
        data class CanLaunchTab(val shouldLaunchTab: Boolean) : Result()
        data class Error(val error: Throwable) : Result()
        data class QrCode(val qrCodeData: QrSdkModel) : Result()
        /** The eID session finished successfully; the status answer goes to the host. */
        data class Success(val extractedIdData: DigitIdStatusResponse) : Result()
    }

    val resultLiveData = MutableLiveData<Event<Result>>()

    private var disposables = CompositeDisposable()
    /** The session's continue URL once created; a restart only resumes polling. */
    private var continueUrl: String? = null

    init {
        // The poller posts every status answer; only a successful one ends the eID step.
        statusPoller.resultLiveData.observeForever(EventObserver { status: DigitIdStatusResponse ->
            if (status.success == true) post(Result.Success(status))
        })
    }

    fun onStart() {
        disposables = CompositeDisposable()
        if (continueUrl == null) createSession() else statusPoller.onStart()
    }

    fun dispose() {
        disposables.dispose()
        statusPoller.dispose()
    }

    private fun createSession() {
        disposables.add(
            sessionProvider.observeDigitIdSession()
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
                .subscribe({ response ->
                    val url = response.continueUrl
                    if (url == null) {
                        post(Result.CanLaunchTab(false))
                    } else {
                        continueUrl = url
                        post(Result.QrCode(QrSdkModel(url)))
                        statusPoller.onStart()
                    }
                }, { error ->
                    errorUseCase.handleError(null, error)
                    post(Result.Error(error))
                })
        )
    }

    private fun post(result: Result) {
        resultLiveData.value = Event(result)
    }
}
