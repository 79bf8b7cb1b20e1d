/*
 * Callback contract for receiving an automatic identification status.
 */
package app.identification.callbacks

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus

public interface AutoIdentificationListener {
    fun onAutoIdentificationStatus(internalAutoIdentificationStatus: AutoIdentificationStatus)
}
