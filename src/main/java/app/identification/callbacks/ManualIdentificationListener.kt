/*
 * Callback contract through which a manual identification status is delivered to an implementer.
 */
package app.identification.callbacks

import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus

public interface ManualIdentificationListener {
    fun onManualIdentificationStatus(internalManualIdentificationStatus: InternalManualIdentificationStatus)
}
