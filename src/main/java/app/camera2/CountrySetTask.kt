/*
 * Runs one of two actions chosen by mode and casts target and argument to match. Mode 0 marks a
 * camera use case inactive and refreshes the session configuration. Any other mode handles a
 * chosen country. It clears the loading indicator and may jump to document selection. It then
 * sends the country code with the auth token and subscribes handlers for success and error.
 */
package app.camera2

import app.country.CountryItem
import app.country.CountrySelectionFragment
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.gallaza.viewmodel.IssuingCountrySetCallback
import app.identification.CameraLambda as CountrySetOnError
import app.identification.CountrySetOnSuccess
import fn.c_2 as CallbackObserver
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest

class CountrySetTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val camera = target as CameraInstance
                val useCaseId = argument as String
                camera.log("Use case $useCaseId INACTIVE", null)
                camera.useCaseStates.setInactive(useCaseId)
                // The session config is rebuilt after the state change so that it reflects the
                // updated use case states.
                camera.updateSessionConfig()
            }
            else -> {
                val countrySelectionFragment = target as CountrySelectionFragment
                val item = argument as CountryItem

                countrySelectionFragment.gallazaMainViewModel.navigation.showLoading.value = Event(false)

                val viewModel = countrySelectionFragment.gallazaMainViewModel
                // With isShowDocumentSelection explicitly false this goes to document selection at
                // once; otherwise the next step waits for the country's document flows.
                if (viewModel.identificationUserDetailsService?.partnerInfo?.isShowDocumentSelection == false) {
                    viewModel.navigation.navigateToDocumentSelection()
                }

                val countryViewModel = countrySelectionFragment.gallazaMainViewModel
                val authToken = countryViewModel.gallazaSettings.authToken
                val code = item.code
                val request = CountrySetRequest(code, authToken)
                val useCase = countryViewModel.setIssuingCountryToAPIUseCase
                // The callback carries the view model and the country code into the success
                // handler.
                val onCountrySet = IssuingCountrySetCallback(countryViewModel, code)
                val compositeDisposable = countryViewModel.disposables

                // The timer start, progress display and start log all run before subscription, so
                // they come before the request even if it fails at once.
                useCase.endpointTimerManager.timer.start()
                useCase.storeSessionData.showProgress()
                useCase.loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/set/country")

                // Send the selected country, retrying failed requests
                val retried = useCase.apiService.setIssuingCountryObservable(request).retryWhenError(5, 5L, false)
                val schedulers = useCase.rxJavaUtils
                // The request and its retries run on the io scheduler, while both handlers are
                // delivered on the main scheduler.
                val observable = retried.subscribeOn(schedulers.io).observeOn(schedulers.main)
                val observer = CallbackObserver(
                    CountrySetOnSuccess(useCase, request, onCountrySet),
                    CountrySetOnError(useCase, 0),
                )
                observable.subscribe(observer)
                // Adding the observer to the view model's disposables ties the subscription's
                // disposal to that container.
                compositeDisposable.add(observer)
            }
        }
    }
}
