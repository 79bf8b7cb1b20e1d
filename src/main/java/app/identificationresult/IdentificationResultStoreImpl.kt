/*
 * Exposes the identification result through IdentificationResultHolder: the getter and setter go
 * straight to the holder's result and keep no field of their own, so each read returns what the
 * holder holds at that moment.
 */
package app.identificationresult

import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult

import identification.results.IdentificationResultHolder

class IdentificationResultStoreImpl(private val resultStore: IdentificationResultHolder):IdentificationResultStore{

    override var identificationResult: InternalGallazaIdentificationResult
        get() = resultStore.result
        set(value) {
            resultStore.result = value
        }
}
