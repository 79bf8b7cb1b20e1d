/*
 * Connects two LiveData streams of GallazaFlowViewModel to handlers, and both observers are tied
 * to the given LifecycleOwner. A non-null value on errorLiveData is forwarded to
 * handleGallazaErrorEventUseCase.onError. A non-null authenticationResult triggers
 * handleGallazaSuccessEventUseCase.onPrimaryAction. Null emissions are ignored on both streams.
 * Each call to observeLifecycle registers another pair of observers, so calling it twice for one
 * owner makes each event reach the handlers twice.
 */
package app.flow

import androidx.lifecycle.LifecycleOwner
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import java.util.Objects
import app.flow.ScreenLifecycleListener as HandleGallazaSuccessEventUseCase
import app.flow.GallazaEventListener as HandleGallazaErrorEventUseCase

internal class GallazaResultObserver(
        private val gallazaMainViewModel: GallazaFlowViewModel,
        private val handleGallazaSuccessEventUseCase: HandleGallazaSuccessEventUseCase,
        private val handleGallazaErrorEventUseCase: HandleGallazaErrorEventUseCase
) : LifecycleBinder {
        override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
                gallazaMainViewModel
                        .errorLiveData
                        .observe(
                                lifecycleOwner,
                                { error ->
                                        error?.apply {
                                                Objects.toString(gallazaErrorResponse)
                                                // The whole error object is passed on, not only its
                                                // gallazaErrorResponse.
                                                handleGallazaErrorEventUseCase.onError(error)
                                        }
                                }
                        )
                gallazaMainViewModel.authenticationResult.observe(
                        lifecycleOwner,
                        { result: AuthenticationResultResponseInternal? ->
                                if (result != null) {
                                        result.identificationStatus
                                        // The success handler gets no arguments, so only the
                                        // arrival of a non-null result reaches it and none of the
                                        // result's content does.
                                        handleGallazaSuccessEventUseCase.onPrimaryAction()
                                }
                        }
                )
        }
}
