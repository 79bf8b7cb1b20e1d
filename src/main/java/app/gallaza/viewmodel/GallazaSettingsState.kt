/*
 * Holds the SDK settings, null until assigned, next to a LiveData of loading events whose content
 * may be null.
 */
package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class GallazaSettingsState {
    val loadingEvent = MutableLiveData<Event<Boolean?>>()

    var settings: GallazaSettingsV2? = null
}
