/*
 * Handles a successful country set response without reading the body. It stops the request timer,
 * logs completion, reports the chosen country to the user flow controller, calls showHelp and
 * finally runs the onSuccess callback.
 */
package app.identification

import app.gallaza.viewmodel.IssuingCountrySetCallback as SmartEnginesCheckAction
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest
import okhttp3.ResponseBody

internal class CountrySetOnSuccess(
    val countrySelectionDependencies: CountrySelectionDependencies,
    val countrySetRequest: CountrySetRequest,
    val onSuccess: SmartEnginesCheckAction
) : (ResponseBody) -> Unit {

    override fun invoke(response: ResponseBody) {
        // Cancelling first stops the timer even if a later step throws.
        countrySelectionDependencies.endpointTimerManager.timer.cancel()
        countrySelectionDependencies.loggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/set/country"
        )
        GallazaUserFlowController.onIssuingCountrySelected(countrySetRequest.country)
        countrySelectionDependencies.storeSessionData.showHelp()
        onSuccess.invoke()
    }
}
