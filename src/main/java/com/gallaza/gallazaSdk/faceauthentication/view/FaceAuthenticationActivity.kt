/*
 * Runs the face authentication screen. onCreate initializes the main view model with the
 * controller's settings and builds a LivenessPresenter if none is set. It then binds observer
 * objects to the view models' navigation, event and restart LiveData and starts the
 * connection-loss, app-lifecycle and lifecycle-observer use cases. closeSdkWithError is the
 * failure exit: it logs the error, stores a FAILED result and finishes with it. The dialog field
 * is dismissed in onDestroy when it is set.
 */
package com.gallaza.gallazaSdk.faceauthentication.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.impl.v2_2
import androidx.core.view.ViewCompat
import callbacks.LifecycleCallbacks
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import app.gallaza.ui2.RetryDialogHandler
import androidx.core.view.WindowCompat
import io.p100.app.R
import app.dialog.FaceAuthPresenter
import app.dialog.LivenessPresenter
import observers.ErrorObserver
import observers.FinishObserver
import observers.MainStateObserver
import observers.NavigateObserver
import observers.OnBoardingObserver
import observers.RedirectObserver
import observers.RestartObserver
import observers.ResultObserver
import app.settings.GallazaInternalSettings

class FaceAuthenticationActivity : DIProvidingBaseActivity() {
    @JvmField
    val lifecycleCallbacks = LifecycleCallbacks()

    /**
     * Public and nullable; onDestroy dismisses whatever dialog is held here and skips the call
     * when it is null.
     */
    @JvmField
    var dialog: AlertDialog? = null

    override fun closeSdkWithError(message: String) {
        // The Throwable wraps the same message, so the logged error also carries a stack trace
        // from this call site.
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag,
            message,
            Throwable(message),
        )
        val faceAuthenticationViewModel = faceAuthenticationViewModel
        val genericResult = FaceAuthenticationResult(FaceAuthenticationStatus.FAILED)

        // Stored before finishWithResult is called, so the FAILED status is already set whatever
        // the message was; in this method the message only goes to the log.
        faceAuthenticationViewModel.storeFaceAuthenticationCallbackStatusImpl.result = genericResult

        deliverFaceAuthenticationResults.finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallaza_activity_face_authentication_v2)

        // First set to true; it becomes false below only when root_container is found, so a layout
        // without that view keeps fitting the system windows.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true)

        gallazaMainViewModel.initialize(
            GallazaController.getInstance().settings,
            GallazaInternalSettings(),
            callbacksDeliveryUseCase,
        )

        // The guard keeps a processor that is already set. The presenter argument is a nullable
        // cast of the DI provider's current presenter, so a null value passes through as null.
        if (livenessCheckProcessor == null) {
            livenessCheckProcessor =
                LivenessPresenter(
                    this,
                    livenessesViewModel,
                    gallazaMainViewModel,
                    faceAuthenticationViewModel,
                    gallazaMainViewModel.diProvider.currentPresenter.value as FaceAuthPresenter?,
                    Handler(Looper.getMainLooper()),
                    layoutInflater,
                )
        }

        // Each observer is bound with this activity as lifecycle owner, so LiveData calls it only
        // while the activity is active and removes it when the activity is destroyed.
        gallazaMainViewModel.navigationState.observe(this, MainStateObserver(this))
        faceAuthenticationViewModel.onBoardingEvent.observe(this, EventObserver(OnBoardingObserver(this)))
        faceAuthenticationViewModel.redirectEvent.observe(this, EventObserver(RedirectObserver(this)))
        faceAuthenticationViewModel.errorEvent.observe(this, EventObserver(ErrorObserver(this)))
        faceAuthenticationViewModel.finishEvent.observe(this, EventObserver(FinishObserver(this)))
        faceAuthenticationViewModel.resultEvent.observe(this, EventObserver(ResultObserver(this)))
        gallazaMainViewModel.authentication.restartEvent.observe(this, EventObserver(RestartObserver(this)))
        faceAuthenticationViewModel.navigateEvent.observe(this, EventObserver(NavigateObserver(this)))
        faceAuthenticationViewModel.skipEvent.observe(this, EventObserver(RetryDialogHandler(this, 1)))

        observeEmulatorIsNotAllowedLivedata(this)
        observePresentCountryRestrictionLiveData(this)
        observeCustomViewsAreNotAllowedDialog(this)
        observeLocaleLiveData(this)

        internetConnectionLostHandlingUseCase.onPrimaryAction()
        observeApplicationLifecycleUseCase.onConfirm()
        setLifecycleObserverUseCase.onAction()

        val root = findViewById<FrameLayout?>(R.id.root_container)
        if (root != null) {

            // With this set to false, the window stops fitting content inside the system bars, and
            // the listener set next receives root's window insets.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                v2_2(),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        dialog?.dismiss()
    }
}
