/*
 * Exposes the LiveData through which a login response is delivered, wrapped in an Event.
 */
package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse

interface MiraliaLoginProvider {
    fun getLoginResult(): MutableLiveData<Event<MiraliaLoginResponse>>
}
