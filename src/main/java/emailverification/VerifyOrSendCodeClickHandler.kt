/*
 * Handles the continue button, and the visibility of the code input container decides the action.
 * When the container is visible, it verifies the typed code. The request runs on the io scheduler
 * and its result is handled on main, where success and error handlers both report to a
 * VerificationResultObserver. Otherwise it stores the typed email on the fragment and also
 * disables language selection. It then asks the view model to send a code, and
 * SendCodeResultHandler handles the reply.
 */
package emailverification

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.emailverification.domain.models.SendEmailCodeBody
import com.gallaza.gallazaSdk.features.emailverification.domain.models.VerifyEmailCodeBody
import app.gallaza.viewmodel.ContactVerifyErrorHandler as VerifyEmailCodeErrorHandler
import app.gallaza.viewmodel.EmailVerifyResultHandler as VerifyEmailCodeSuccessHandler

internal class VerifyOrSendCodeClickHandler(private val fragment: EmailVerificationFragment): (View) -> Unit {
    override operator fun invoke(it: View) {
        with(fragment) {
            // Verify runs only when the container is VISIBLE. A null container, or any other
            // visibility, takes the send branch.
            if (codeInputContainer?.visibility == View.VISIBLE) {
                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                    "verifyCodePressed"
                )

                // In both branches the loader is shown and the continue button is dimmed and made
                // unclickable before the request starts.
                loadingAnimation?.visibility = View.VISIBLE

                continueButton?.isClickable = false
                continueButton?.alpha = 0.4f

                // A null codeInputView gives a null code in the request body.
                val verifyEmailCodeBody = VerifyEmailCodeBody(
                    codeInputView?.text?.toString()
                )

                val viewModel = gallazaMainViewModel
                val emailVerifyResultHandler = VerificationResultObserver(fragment)
                val verifyEmailCodeSingle = viewModel.diProvider.verifyEmailCodeApi.verifyEmailCode2(verifyEmailCodeBody)
                    .subscribeOn(viewModel.diProvider.coroutineProvider.io)
                    .observeOn(viewModel.diProvider.coroutineProvider.main)
                val onSuccess = VerifyEmailCodeSuccessHandler(viewModel, emailVerifyResultHandler)
                val onError = VerifyEmailCodeErrorHandler(viewModel, emailVerifyResultHandler)
                val observer = verifyEmailCodeSingle.subscribe(
                    { onSuccess.invoke(it) },
                    { onError.invoke(it) }
                )
                // The subscription is added to the view model's disposables, so it is disposed
                // together with them.
                viewModel.disposables.add(observer)
            } else {
                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                    "sendCodePressed"
                )

                loadingAnimation?.visibility = View.VISIBLE

                continueButton?.isClickable = false
                continueButton?.alpha = 0.4f

                // Language selection is locked only in the send branch, while the email is being
                // submitted.
                languageSelectionButton.isClickable = false
                languageSelectionButton.isEnabled = false
                languageSelectionButton.alpha = 0.4f

                // The email is saved as fragment.email so that a later resend can reuse it. If
                // emailInput is null, toString on the null text gives the string "null".
                val email = emailInput?.text.toString().also { fragment.email = it }

                val sendEmailCodeBody = SendEmailCodeBody(email)

                gallazaMainViewModel.sendEmailCode(
                    sendEmailCodeBody,
                    SendCodeResultHandler(fragment, 0)
                )
            }
        }
    }
}
