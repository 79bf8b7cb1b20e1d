package app.ui.eidsession

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus

/** Verification states the eID screen ends with. */
object CurrentVerificationStateStore {
    val AUTO_IDENTIFICATION_STATUS_SUCCESS = AutoIdentificationStatus.APPROVED
}
