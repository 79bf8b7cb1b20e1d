package com.gallaza.gallazaSdk.CoreSdkInitialization

import com.gallaza.gallazaSdk.api.GallazaInProcessGarveLioHandler
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * SDK callback controller.
 * It forwards identification results to the registered handler.
 */
object GallazaCallbackController : GallazaInProcessGarveLioHandler {

    /**
     * This is null until a handler is set. The overridden callbacks below throw
     * NullPointerException if they are called while it is null.
     */
    private var callbackHandler: GallazaInProcessGarveLioHandler? = null

    /**
     * Emits when the user flow should continue.
     */
    internal lateinit var continueFlowSubject: PublishSubject<Boolean>

    /**
     * Set the given handler as current
     */
    internal fun setGallazaInProcessGarveLioHandler(gallazaCallbackHandler: GallazaInProcessGarveLioHandler?) {
        callbackHandler = gallazaCallbackHandler
    }


    /**
     * Create a new subject for user flow continue and set the given handler as current.
     */
    @JvmStatic
    fun setGallazaCallBackHandlerAfterSDKCloses(gallazaCallbackHandler: GallazaInProcessGarveLioHandler?) {
        // A fresh subject replaces the previous one, so subscribers of the old subject no longer
        // receive continueFlow emissions.
        continueFlowSubject = PublishSubject.create()
        callbackHandler = gallazaCallbackHandler
    }

    /**
     * This throws UninitializedPropertyAccessException if continueFlowSubject was never assigned,
     * for example by setGallazaCallBackHandlerAfterSDKCloses.
     */
    fun continueFlow() {
        continueFlowSubject.onNext(true)
    }


    /**
     * Obtain stored handler
     */
    internal val gallazaInProcessGarveLioHandler: GallazaInProcessGarveLioHandler? get() {
        return callbackHandler
    }


    override fun onDestroy() {
        callbackHandler!!.onDestroy()
    }


    override fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings): CustomWaitingFragment? {
        return callbackHandler!!.onGallazaFlowFinished(gallazaFlowSettings)
    }

    override fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus) {
        callbackHandler!!.onIdentificationStatusReceived(gallazaIdentificationResultStatus)
    }

}
