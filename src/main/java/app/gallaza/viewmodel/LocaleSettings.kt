package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * true makes the activity apply the integrator's custom locale from the settings.
 */
internal class LocaleSettings {
    val customLocaleEnabled = MutableLiveData<Event<Boolean>>()
}
