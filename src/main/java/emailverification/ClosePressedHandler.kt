/*
 * Handles a close tap on the email verification screen. If backButtonV2 is clickable, it logs
 * onClosePressed and confirms the host activity's close-app dialog use case.
 */
package emailverification

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

internal class ClosePressedHandler(private val fragment: EmailVerificationFragment): (View) -> Unit {
    override operator fun invoke(it: View) {
        with(fragment) {
            // While backButtonV2 is not clickable, the tap does nothing.
            if(backButtonV2.isClickable){
                gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EMAILVERIFICATION.tag, "onClosePressed")

                (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            }
        }
    }
}
