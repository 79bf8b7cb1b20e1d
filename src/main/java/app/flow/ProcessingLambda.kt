/*
 * Single callback whose behavior is picked by index: 0 reacts to a Boolean result by starting
 * document capture, either directly or after requesting a per-country engine path, and any other
 * index closes the SDK with the old-Android error. owner must be a FragmentHost for index 0 and a
 * DIProvidingBaseActivity otherwise, and p1 must be a non-null Boolean for index 0, or the casts
 * throw.
 */
package app.flow

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R

class ProcessingLambda(
    private val owner: Any?,
    private val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                if (p1 as Boolean) {
                    val fragmentHost = owner as FragmentHost
                    val flowController = fragmentHost.mainViewModel.identificationUserDetailsService
                    // Default document only when partner info exists and smartEngines is exactly
                    // false; a null smartEngines compares unequal to false, so it takes the other
                    // branch.
                    val needToUseDefaultDocument =
                        flowController?.partnerInfo != null && flowController.partnerInfo?.smartEngines == false
                    val context = fragmentHost.context
                    val viewModel = fragmentHost.mainViewModel
                    if (needToUseDefaultDocument) {
                        viewModel.startWithDefaultDocument(context)
                    } else {
                        val gallazaActivity: DIProvidingBaseActivity? =
                            context as? DIProvidingBaseActivity
                        val cameraCroppingViewModel = gallazaActivity?.cameraCroppingViewModel
                        val enabled = cameraCroppingViewModel?.faceDetectionEnabled
                        // Counts as enabled only when the context is the SDK activity, its
                        // cropping view model and faceDetectionEnabled are all present, and ready
                        // is true; any missing piece means country codes are read.
                        val faceDetectionEnabled = gallazaActivity != null && cameraCroppingViewModel != null && enabled != null && enabled.ready
                        val shouldReadCountryCodes = !faceDetectionEnabled
                        if (shouldReadCountryCodes) {
                            val smartEnginesFileUseCase = viewModel.getSmartEnginesFileUseCase
                            val documentModel =
                                viewModel.cameraSessionController!!.getSelectedCountry()
                            val countryCode = documentModel!!.countryCode
                            // The bundle's path (empty without one): the engine loads from it, and the flow goes on.
                            var pathInfoCallback = { path: String ->
                                app.confirmation.ConfirmationDataObserver(context, 2).invoke(path)
                                viewModel.startWithDefaultDocument(context)
                            }
                            // Capture starts only inside the callback, after the path for the
                            // selected country code has been handed to the confirmation observer.
                            smartEnginesFileUseCase.requestString(countryCode, pathInfoCallback)
                        } else {
                            viewModel.startWithDefaultDocument(context)
                        }
                    }
                }
            }

            else -> {
                val baseActivity = owner as DIProvidingBaseActivity
                // The old-Android dialog is dismissed first so the closing activity does not leave
                // it showing.
                baseActivity.versionNotAllowedDialog?.dismiss()
                val string = baseActivity.getString(R.string.gallaza_alert_old_android_not_allowed_title)
                baseActivity.closeSdkWithError(string)
            }
        }
    }
}
