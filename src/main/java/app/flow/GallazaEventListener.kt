/*
 * Callback interface that reports a GallazaError through onError and signals destruction through
 * onDestroy.
 */
package app.flow

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError

interface GallazaEventListener {
    fun onError(error: GallazaError)

    fun onDestroy()
}
