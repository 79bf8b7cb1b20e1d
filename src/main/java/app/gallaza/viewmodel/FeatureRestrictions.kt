package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * Session-start refusals the activity shows as dialogs (DIProvidingBaseActivity). Posted by
 * SessionStartObserver; countryRestriction carries the banned country code.
 */
internal class FeatureRestrictions {
    val countryRestriction = MutableLiveData<Event<String>>()
    val customViewsNotAllowed = MutableLiveData<Event<Boolean>>()
    val emulatorNotAllowed = MutableLiveData<Event<Boolean>>()
    val mobileAppNotAllowed = MutableLiveData<Event<Boolean>>()
    val versionNotAllowed = MutableLiveData<Event<Boolean>>()
}
