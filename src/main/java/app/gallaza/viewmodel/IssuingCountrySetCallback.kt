package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * The issuing country [countryCode] is set on the backend: the flow goes on to the document step
 * (the activity starts with the default document or loads the country's document bundle).
 */
class IssuingCountrySetCallback(
    private val viewModel: GallazaFlowViewModel,
    val countryCode: String?,
) : () -> Unit {
    override fun invoke() {
        viewModel.stepEvents.event.value = Event(true)
    }
}
