package miralia.login

import app.gallaza.viewmodel.MfaSubmitCallback
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel

/** Sends the user's answer to the provider's MFA challenge; [callback] runs once it is accepted. */
interface MfaSubmitActions {
    fun submitMfa(model: MFASubmissionModel, callback: MfaSubmitCallback)
}
