/*
 * Starts the backend session once per flow and reports back through a finish callback that
 * receives the partner's questionnaire flag. The checks run in order: an already-started session
 * first, then questionnaire and bank-verification partners reached before the bank upload step.
 * Each of these finishes at once without sending a request. Otherwise sessionStarted is set and
 * startSessionObservable runs on io with its results delivered on main. On success it calls
 * SetSdkInfoUseCase, dismisses the dialog and finishes.
 */
package app.functional

import app.camera.session.CameraSessionController
import app.flow2.FlowController
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.ResponseBody

class SessionStarter(
    val apiService: APIService,
    val identificationData: FlowController,
    val errorUseCase: IdentificationController,
    val storeSessionData: CameraSessionController,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val setSdkInfoUseCase: SetSdkInfoUseCase,
    val rxJavaUtils: CoroutineProvider
) : StartSessionUseCase {

    override fun start(
        isAfterBankUploadFragment: Boolean,
        authToken: String,
        compositeDisposable: CompositeDisposable,
        finish: (Boolean) -> Unit
    ) {
        val partnerInfo = identificationData.partnerInfo
        val sessionIsStarted = identificationData.sessionStarted

        // The session was already started earlier, so it is not started again
        if (sessionIsStarted) {
            storeSessionData.dismissDialog()
            finish(partnerInfo.isQuestionnaireRequired)
            return
        }

        // For example, with isQuestionnaireRequired true and isAfterBankUploadFragment false,
        // finish(true) runs and no request is sent; the same partner called after the bank upload
        // step falls through to the bank check.
        if (partnerInfo.isQuestionnaireRequired && !isAfterBankUploadFragment) {
            finish(partnerInfo.isQuestionnaireRequired)
            return
        }

        // Here finish still receives the questionnaire flag, not the bank flag, and dismissDialog
        // is not called, unlike the started-session path.
        if (partnerInfo.bankVerificationEnabled && !isAfterBankUploadFragment) {
            finish(partnerInfo.isQuestionnaireRequired)
            return
        }

        // The flag is set before the request is sent, so another call made while the request is
        // running returns through the started-session branch.
        identificationData.sessionStarted = true

        val sessionTokenRequest = AuthTokenRequest(authToken)
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - start-session")

        val startSessionRequest = apiService.startSessionObservable(sessionTokenRequest)
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5L, false)
            .observeOn(rxJavaUtils.main)

        // On failure, finish and dismissDialog are never called; errorUseCase.handleError takes
        // over with a null first argument.
        val subscriber = fn.c_2(
            { _: ResponseBody ->
                setSdkInfoUseCase.execute()
                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - start-session"
                )
                storeSessionData.dismissDialog()
                // The flag is read again here instead of reusing partnerInfo, so a value changed
                // while the request ran is the one reported.
                finish(identificationData.partnerInfo.isQuestionnaireRequired)
            },

            { error: Throwable -> errorUseCase.handleError(null, error) }
        )

        startSessionRequest.subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }
}
