/*
 * Zero-argument callback whose work depends on the variant given at construction. Variant 0 treats
 * the target as a ConstraintLayout and makes it invisible. Any other value treats the target as a
 * DependencyContainer and builds an IdentificationSessionController from that container's members.
 * The target's type must match the variant, or the cast throws ClassCastException.
 */
package app.flow

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.CameraSessionFactory
import app.di2.DependencyContainer
import app.identification.callbacks.AutoIdentificationListener
import garvelio.IdentificationResultHandler
import app.rx.wrappers.IdentificationResultController
import app.rx.wrappers.NetworkServiceHolder
import app.camera.session.IdentificationSessionController
import kotlin.jvm.internal.Lambda

class FlowLambda(val target: Any, private val variant: Int) : Lambda<Any>(0),
    () -> Any {
    /**
     * Any variant other than 0, including negative values, takes the controller branch and returns
     * a new controller on each call.
     */
    override fun invoke(): Any = when (variant) {
        0 -> {
            (target as ConstraintLayout).visibility =
                View.INVISIBLE
            // Returning Unit lets this branch satisfy the Any result type shared with the
            // controller branch.
            Unit
        }

        else -> (target as DependencyContainer).let { dc ->
            IdentificationSessionController(
                libraryLifecycleCompositeDisposable = dc.rootCoroutineScope,
                lifecycleAwareCompositeDisposable = dc.identityFlowScope,
                identificationSessionDisposable = dc.identificationSessionExec,
                sessionData = dc.viewState.flowController,
                storeUploadedPhotosStateUseCase = dc.networkStore,
                startProcessingIdentificationAPIUseCase = dc.networkServiceHolder,
                checkingGarveLioUseCase = dc.identificationResultController,
                retakeStepsMapper = CameraSessionFactory(),
                handleErrorUseCase = dc.sessionStore,
                rxJavaUtils = dc.coroutineProvider,
                callbacksHandlingUseCase = dc.identificationResultHandler,
                updateIdentificationStatusAutoAfterResultsUseCase = dc.configStore.loggingService
            )
        }

    }

}
