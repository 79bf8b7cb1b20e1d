package app.gallaza.viewmodel

import androidx.lifecycle.y_2
import app.digitid.model.DigitIdSessionResponse
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse

/**
 * Fields typed Event<Boolean?>? allow null both inside the Event and as the whole value. Observers
 * of those fields must handle both cases.
 */
class IdentificationEventsViewModel : MiraliaLoginProvider {

    val booleanEvent1 = y_2<Event<Boolean>>()
    val booleanEvent2 = y_2<Event<Boolean>>()
    val booleanEvent3 = y_2<Event<Boolean>>()
    val booleanEvent4 = y_2<Event<Boolean>>()
    val booleanEvent5 = y_2<Event<Boolean>>()
    val loadingEvent = y_2<Event<Boolean?>?>()
    val booleanEvent6 = y_2<Event<Boolean>>()
    val finishedEvent = y_2<Event<Boolean>>()
    val booleanEvent7 = y_2<Event<Boolean>>()
    val booleanEvent8 = y_2<Event<Boolean>>()
    val booleanEvent9 = y_2<Event<Boolean>>()
    val booleanEvent10 = y_2<Event<Boolean>>()
    val booleanEvent11 = y_2<Event<Boolean?>?>()
    val booleanEvent12 = y_2<Event<Boolean>>()
    val booleanEvent13 = y_2<Event<Boolean?>?>()
    val booleanEvent14 = y_2<Event<Boolean>>()
    val booleanEvent15 = y_2<Event<Boolean?>?>()
    val booleanEvent16 = y_2<Event<Boolean>>()
    val booleanEvent17 = y_2<Event<Boolean>>()
    val booleanEvent18 = y_2<Event<Boolean>>()
    val booleanEvent19 = y_2<Event<Boolean>>()
    val booleanEvent20 = y_2<Event<Boolean>>()
    val booleanEvent21 = y_2<Event<Boolean?>?>()
    val booleanEvent22 = y_2<Event<Boolean>>()
    val customWaitingFragmentEvent = y_2<Event<CustomWaitingFragment>>()
    val booleanEvent23 = y_2<Event<Boolean>>()
    val booleanEvent24 = y_2<Event<Boolean>>()
    val booleanEvent25 = y_2<Event<Boolean>>()
    val booleanEvent26 = y_2<Event<Boolean>>()
    val booleanEvent27 = y_2<Event<Boolean?>?>()
    val booleanEvent28 = y_2<Event<Boolean?>?>()
    val booleanEvent29 = y_2<Event<Boolean?>?>()
    val booleanEvent30 = y_2<Event<Boolean?>?>()
    val booleanEvent31 = y_2<Event<Boolean?>?>()
    val booleanEvent32 = y_2<Event<Boolean?>?>()
    /**
     * Unlike most fields here, this holds a plain value rather than an Event.
     */
    val booleanState = y_2<Boolean?>()
    val booleanEvent33 = y_2<Event<Boolean?>?>()
    val booleanEvent34 = y_2<Event<Boolean?>?>()
    val stringEvent = y_2<Event<String?>?>()
    val booleanEvent35 = y_2<Event<Boolean?>?>()
    val booleanEvent36 = y_2<Event<Boolean?>?>()
    val booleanEvent37 = y_2<Event<Boolean?>?>()
    val booleanEvent38 = y_2<Event<Boolean?>?>()
    val booleanEvent39 = y_2<Event<Boolean?>?>()
    val miraliaLoginResponseEvent = y_2<Event<MiraliaLoginResponse>>()
    val booleanEvent40 = y_2<Event<Boolean?>?>()
    val booleanEvent41 = y_2<Event<Boolean?>>()
    /**
     * Holds the response directly rather than wrapped in an Event, unlike the Miralia response.
     */
    val digitIdSessionResponse = y_2<DigitIdSessionResponse>()
    private val unusedEvent = y_2<Event<Boolean>>()
    private val unusedNullableEvent = y_2<Event<Boolean?>?>()


    /**
     * Returns the same instance as miraliaLoginResponseEvent, so anything posted there reaches
     * MiraliaLoginProvider callers.
     */
    override fun getLoginResult() = this.miraliaLoginResponseEvent

    var storedText: String? = null

    /**
     * Despite its name, this posts only to loadingEvent.
     */
    fun postBooleanEvent(boolean: kotlin.Boolean) {
        loadingEvent.value = Event(boolean)
    }

    /**
     * Always posts true. Nothing in this class posts false to finishedEvent.
     */
    fun postTrueEvent() {
        finishedEvent.value = Event(true)
    }
}
