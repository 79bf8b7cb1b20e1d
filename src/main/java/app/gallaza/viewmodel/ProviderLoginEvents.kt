package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderLoginError

/**
 * A failed provider login; the activity shows it in the login-failed dialog.
 */
internal class ProviderLoginEvents {
    val errorEvent = MutableLiveData<Event<ProviderLoginError>>()
}
