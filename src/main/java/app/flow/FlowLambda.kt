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

/**
 * A zero-argument lambda whose behaviour is chosen by variant. target must be of the matching type
 * or the cast throws ClassCastException.
 */
class FlowLambda(val target: Any, private val variant: Int) : Lambda<Any>(0),
    () -> Any {
    /**
     * Any variant other than 0 builds a new IdentificationSessionController on every invoke. The
     * lazy values are resolved at that moment, not when this object is constructed.
     */
    override fun invoke(): Any = when (variant) {
        // INVISIBLE hides the layout but still reserves its space, unlike GONE.
        0 -> {
            (target as ConstraintLayout).visibility =
                View.INVISIBLE
            Unit
        }

        else -> (target as DependencyContainer).let { dc ->
            IdentificationSessionController(
                rootCoroutineScope = dc.rootCoroutineScope,
                identityFlowScope = dc.identityFlowScope,
                identificationSessionExec = dc.identificationSessionExec,
                viewState = dc.getViewStateHolder().viewState,
                networkStore = dc.getNetworkStore(),
                sessionIdService = dc.networkServiceHolderLazy.value as NetworkServiceHolder,
                garveLioController = dc.identificationResultControllerLazy.value as IdentificationResultController,
                cameraSessionFactory = CameraSessionFactory(),
                sessionStore = dc.getSessionStore(),
                loggingStore = dc.getLoggingStore(),
                identificationResultHandler = dc.getConfigStore().identificationResultHandlerLazy.value as IdentificationResultHandler,
                autoIdentificationListener = dc.getConfigStore().autoIdentificationListenerLazy.value as AutoIdentificationListener
            )
        }

    }

}
