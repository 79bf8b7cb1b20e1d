/*
 * Converts the licence DTO to a LivenessLicense and replaces each null field with an empty string.
 * expiryDate goes into the expiryData parameter.
 */
package app.liveness2

import com.gallaza.gallazaSdk.liveness.data.models.LivelinessLicenseDTO
import livenessmodels.LivenessLicense

internal object LivenessLicenseMapper : (LivelinessLicenseDTO) -> LivenessLicense {
    override fun invoke(
        it: LivelinessLicenseDTO
    ) = LivenessLicense(
        expiryData = it.expiryDate ?: "",
        licenseKey = it.key ?: "",
        appId = it.appId ?: ""
    )
}
