/*
 * Passes the DTO's sixteen fields, in the same order, to the internal result's constructor. No
 * value is checked, defaulted or converted.
 */
package mapping

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO

/**
 * Turns the identification/get/result answer into the Parcelable result the flow keeps.
 */
object AuthenticationResultMapper {
    /**
     * The arguments are positional. If a constructor parameter is added or reordered, this call
     * must change to match, or values of the same type land in the wrong fields.
     */
    @JvmStatic
    fun map(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal =
        AuthenticationResultResponseInternal(
            dto.processingStatus,
            dto.attemptsLeft,
            dto.documentSupported,
            dto.identificationStatus,
            dto.countryMatch,
            dto.errorMessage,
            dto.mrzFound,
            dto.retakeSteps,
            dto.zoomLiveliness,
            dto.manualReviewed,
            dto.manualApproved,
            dto.willBeManuallyReviewed,
            dto.nfcRetry,
            dto.nfcFailed,
            dto.miraliaStatus,
            dto.mismatchTags
        )
}
