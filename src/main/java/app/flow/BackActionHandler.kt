/*
 * Handles back presses from the camera session. It always hides the camera session through the
 * view model's navigation events first, then asks the back-action use case for a target. For most
 * targets it posts the matching navigation event or calls a view-model method. For CloseSDK it
 * either shows additional support or cancels identification, depending on the user details.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class BackActionHandler(
    val gallazaMainViewModel: GallazaFlowViewModel
) : CameraBackActionCallback {
    override fun run() {
        with(gallazaMainViewModel) {

            // This is posted before the target is resolved, so the hide event goes out on every
            // path, including the empty else branch.
            navigation.showCameraSession.value = Event(false)

            when (cameraSessionBackActionUseCase.resolveBackAction()) {
                HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection -> showCountrySelection(
                    true
                )

                HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection -> navigation.navigateToDocumentSelection()
                HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> {
                    navigation.navigateToProviderSelection.value = (Event(true))
                }

                HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                    val userDetails = identificationUserDetailsService
                    // Support is shown when the UI setting is true. When that setting is null,
                    // support is shown only if immediate redirect is off. Null user details always
                    // lead to cancelIdentification.
                    if (userDetails != null && (userDetails.uiSettings.isAdditionalSupportEnabled
                            ?: !userDetails.isImmediateRedirectEnabled)
                    ) {
                        navigation.showAdditionalSupport.value = (Event(true))
                    } else {
                        cancelIdentification()
                    }
                }

                HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView -> {
                    navigation.navigateToConfirmationView.value = (Event(true))
                }

                HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire -> {
                    navigation.navigateToQuestionnaire.value = (Event(true))
                }

                else -> {}
            }
        }
    }
}
