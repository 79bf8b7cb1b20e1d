/*
 * Ends the face authentication screen. exitFaceAuthentication sends a cancel request on the io
 * scheduler, retried through retryWhenError(5, 5L, false). Its callbacks write the result holder
 * before calling finishWithResult. finishWithResult reads whatever result the holder has, puts it
 * in the returned Intent and finishes the activity. The holder is the state the two methods share,
 * so the result must be stored before finishWithResult runs, or the caller gets a stale result.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.ResponseBody
import faceauth.FaceAuthResultHolder as StoreFaceAuthenticationCallbackStatusImpl
import app.session.CoroutineProvider as RxJavaUtils

class FaceAuthenticationFlow(
    private val activity: DIProvidingBaseActivity,
    private val settings: GallazaSettingsV2,
    private val rxJavaUtils: RxJavaUtils,
    private val compositeDisposable: CompositeDisposable,
    private val storeFaceAuthenticationCallbackStatusImpl: StoreFaceAuthenticationCallbackStatusImpl,
    private val cancelFaceAuthenticationUseCase: CancelFaceAuthenticationUseCase,
) {

    fun finishWithResult() {
        val finalResult = storeFaceAuthenticationCallbackStatusImpl.result
        finalResult.faceAuthenticationStatus.toString()

        val returnIntent = Intent()
        returnIntent.putExtra("GALLAZA_FACE_AUTHENTICATION_RESULT", finalResult)
        // The cast throws unless the activity passed to this flow is a FaceAuthenticationActivity.
        val faceAuthenticationActivity: Activity = activity as FaceAuthenticationActivity
        // The caller gets GALLAZA_FACE_AUTHENTICATION_RESULT_CODE rather than RESULT_OK, so it must
        // match on this code.
        faceAuthenticationActivity.setResult(GallazaController.GALLAZA_FACE_AUTHENTICATION_RESULT_CODE, returnIntent)
        faceAuthenticationActivity.finish()
    }

    fun exitFaceAuthentication() {
        val authToken = settings.authToken
        // Work is subscribed on io and delivered on main, so the callbacks below run on the main
        // thread, where finishing the activity is allowed.
        val cancellation = cancelFaceAuthenticationUseCase.cancelFaceAuthentication2(authToken)
            .retryWhenError(5, 5L, false)
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
        // Whether the cancel request succeeds or fails, the flow ends with the EXIT status.
        val observer = fn.c_2<ResponseBody>(
            {
                storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)
                finishWithResult()
            }, {
                storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)
                finishWithResult()
            }
        )
        cancellation.subscribe(observer)
        // Adding the observer to the shared composite lets clearing that composite dispose the
        // pending cancel request along with its callbacks.
        compositeDisposable.add(observer)
    }
}
