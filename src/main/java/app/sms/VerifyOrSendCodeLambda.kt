/*
 * Drives the continue button through two stages, chosen by whether the code input container is
 * visible. Before it is visible, the tap sends an SMS request with the text of codeInput, saves
 * that text for later resends and routes the reply to SmsCallbackHandler. Once it is visible, the
 * tap verifies the text of codeInputView through an Rx call subscribed on the io provider and
 * observed on main. Both stages show the loading animation and dim and lock the continue button so
 * the request is not fired twice.
 */
package app.sms

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody
import com.gallaza.gallazaSdk.features.smsverification.domain.models.VerifySMSCodeBody
import fn.c_2 as ConsumerPair
import app.gallaza.viewmodel.PhoneVerifyErrorHandler
import app.gallaza.viewmodel.PhoneVerifyResultHandler

class VerifyOrSendCodeLambda(private val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        val codeInputContainer = c.codeInputContainer
        // A missing container is treated as the send stage.
        if (codeInputContainer == null || codeInputContainer.visibility != View.VISIBLE) {
            // Sending code
            val loggingUseCase = c.loggingUseCase
            if (loggingUseCase != null) {
                loggingUseCase.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "sendCodePressed")
            }
            val loadingAnimation = c.loadingAnimation
            if (loadingAnimation != null) {
                loadingAnimation.visibility = View.VISIBLE
            }
            val continueButton = c.continueButton
            if (continueButton != null) {
                continueButton.isClickable = false
            }
            val continueButton2 = c.continueButton
            if (continueButton2 != null) {
                continueButton2.alpha = 0.4f
            }
            // The language cannot be changed while the send request is pending, and only this
            // stage locks it.
            c.languageSelectionButton.isClickable = false
            c.languageSelectionButton.isEnabled = false
            c.languageSelectionButton.alpha = 0.4f
            val code = c.codeInput?.text?.toString().orEmpty()
            // Stored so that ResendCodeClickListener can repeat this exact request.
            c.savedCode = code
            val smsCodeBody = SendSMSCodeBody(code)
            c.gallazaMainViewModel.sendSmsCode(smsCodeBody, SmsCallbackHandler(c, 0))
            return
        }

        // Verify Code
        val loggingUseCase = c.loggingUseCase
        if (loggingUseCase != null) {
            loggingUseCase.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "verifyCodePressed")
        }
        val loadingAnimation = c.loadingAnimation
        if (loadingAnimation != null) {
            loadingAnimation.visibility = View.VISIBLE
        }
        val continueButton = c.continueButton
        if (continueButton != null) {
            continueButton.isClickable = false
        }
        val continueButton2 = c.continueButton
        if (continueButton2 != null) {
            continueButton2.alpha = 0.4f
        }
        // This is null if the view is not bound, and it goes into the body as is.
        val verificationCode = c.codeInputView?.text?.toString()
        val smsCodeBody = VerifySMSCodeBody(verificationCode)
        val viewModel = c.gallazaMainViewModel
        val verificationResultHandler = VerificationResultHandler(c)
        val observable = viewModel.diProvider.verifySmsCodeService.verifySmsCode(smsCodeBody)
            .subscribeOn(viewModel.diProvider.coroutineProvider.io)
            .observeOn(viewModel.diProvider.coroutineProvider.main)
        val resultSubscriber = PhoneVerifyResultHandler(viewModel, verificationResultHandler)
        val errorSubscriber = PhoneVerifyErrorHandler(viewModel, verificationResultHandler)
        val consumerPair = ConsumerPair(resultSubscriber, errorSubscriber)
        observable.subscribe(consumerPair)
        // The subscription is tracked in the view model's disposables along with its others.
        viewModel.disposables.add(consumerPair)
    }
}
