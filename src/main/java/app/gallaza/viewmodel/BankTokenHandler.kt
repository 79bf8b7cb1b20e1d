/*
 * Logs that the bank-token request for the current scan reference has finished, then passes the
 * received token to the response handler.
 */
package app.gallaza.viewmodel

import app.faceauth.ResponseHandler
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken

class BankTokenHandler(
    private val viewModel: GallazaFlowViewModel,
    private val tokenCallback: ResponseHandler
) : (BankVerificationToken?) -> Unit {
    override fun invoke(t: BankVerificationToken?) {
        // The log runs before the callback, and identificationUserDetailsService must already be
        // set or the !! throws.
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - /identification/clients/" + viewModel.identificationUserDetailsService!!.partnerInfo.scanRef + "/bank-token/"
        )

        // A null token throws here, so tokenCallback only receives non-null tokens.
        tokenCallback.invoke(t!!)
    }
}
