/*
 * In-memory IdentificationResultHolder that starts with a default result, so readers get a
 * non-null value before any real result is stored.
 */
package identification.results

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus

class IdentificationResultStore : IdentificationResultHolder {
    /**
     * Default is an unverified automatic status, an inactive manual status and both suspected
     * flags false.
     */
    override var result = InternalGallazaIdentificationResult(
        AutoIdentificationStatus.UNVERIFIED,
        InternalManualIdentificationStatus.INACTIVE,
        SuspectedIdentificationStatus(
            false,
            false,
        )
    )
}
