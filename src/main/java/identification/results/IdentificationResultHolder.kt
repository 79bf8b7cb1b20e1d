/*
 * Contract for one mutable identification result that can never be null.
 */
package identification.results

import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult

interface IdentificationResultHolder {
    var result: InternalGallazaIdentificationResult
}
