/*
 * Declares one read-write property holding the internal identification result.
 */
package app.identificationresult

import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult

interface IdentificationResultStore {

    var identificationResult: InternalGallazaIdentificationResult

}
