package emailverification

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

/**
 * Logs the tap, then clears the email input so a new address can be entered.
 */
internal class UseDifferentEmailClickListener(private val fragment: EmailVerificationFragment): View.OnClickListener{
    override fun onClick(v: View?) =
        with(fragment){
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.EMAILVERIFICATION.tag, "useDifferentEmailPressed")

            resetEmailInput()
        }
}
