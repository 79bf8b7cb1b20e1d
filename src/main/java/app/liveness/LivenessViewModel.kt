/*
 * Drives a liveness check by caching a session token, initializing the face-scan SDK with a
 * requested license and launching the session activity, reporting progress through LiveData
 * fields. Network calls subscribe on the io scheduler and deliver on the main thread, and their
 * subscriptions are collected in disposables until onCleared. The lateinit use cases and
 * gallazaSettings must be assigned before requestSessionToken, initializeZoom or launchLiveness
 * runs, or access throws UninitializedPropertyAccessException. A token fetched by either
 * requestSessionToken or launchLiveness is stored in sessionToken and reused by later calls of
 * both.
 */
package app.liveness

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.liveness2.FaceScanProcessor
import app.liveness2.LivenessLicenseRequester
import app.liveness2.PublicKeyConfig
import app.ui.liveness.FaceScanState
import app.ui.liveness.LivenessResult
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSDKStatus
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import liveness.flow.SessionTokenFetcher
import zoom.ZoomHelper

class LivenessViewModel : ViewModel() {

    /**
     * Initialization progress: Loading when initializeZoom starts, then Success with the SDK
     * status or Failed with a status or null.
     */
    val zoomStatusLiveData = MutableLiveData<FaceScanState>()
    /**
     * Session outcome, posted here when a launch-after-init finds the SDK not INITIALIZED, and set
     * by ZoomSessionObserver.
     */
    val zoomSessionLiveData = MutableLiveData<LivenessResult>()
    /**
     * Token-fetch failures wrapped as GeneralError, and errors forwarded by ZoomErrorObserver.
     */
    val errorLiveData = MutableLiveData<Event<JalvoLiaError>>()
    val boolEventLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Receives the token from requestSessionToken, whether cached or freshly fetched.
     */
    val sessionTokenLiveData = MutableLiveData<Event<String>>()

    lateinit var getLivenessSessionTokenResponseUseCase: SessionTokenFetcher

    internal lateinit var getZoomLicenseUseCase: LivenessLicenseRequester

    internal lateinit var handleZoomSDKCallbackUseCase: FaceScanProcessor

    internal var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    lateinit var gallazaSettings: GallazaSettingsV2

    var debugEnabled = false
    /**
     * Shared by both retry branches in initializeZoom: failures while retryCount is 0 through 4
     * start another attempt, so the first try plus five retries run before Failed(null) is posted.
     */
    val maxRetries = 5
    var retryCount = 0
    /**
     * Tag used by ZoomErrorObserver and ZoomSessionObserver for their debug logs.
     */
    var logTag = "gallazaSDKLiveness"
    val disposables = CompositeDisposable()
    /**
     * Supplies the API key and public key passed to SDK initialization.
     */
    private val jalvoLiaConfig = PublicKeyConfig()
    /**
     * Stays empty until a fetch succeeds; requestSessionToken and launchLiveness both test
     * isNotEmpty to skip the network call.
     */
    private var sessionToken = ""
    /**
     * Set through obtainZoomHelper while the object is constructed, so a throwing ZoomHelper
     * constructor leaves it null instead of failing construction.
     */
    private var zoomHelper: ZoomHelper? = obtainZoomHelper()
    var launchPending = false
    /** Set by the liveness starter once it has set this view model up. */
    var initialized = false

    override fun onCleared() {
        // Disposing cancels pending token and license requests so their callbacks no longer write
        // to this view model's LiveData.
        disposables.dispose()
    }

    fun requestSessionToken() {
        // The cached branch uses setValue directly, so this method must be called on the main
        // thread.
        if (sessionToken.isNotEmpty()) {
            sessionTokenLiveData.value = Event(sessionToken)
        } else {
            getLivenessSessionTokenResponseUseCase
                .fetchSessionToken(gallazaSettings.authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loggingHandler?.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - liveliness/session-token/v3"
                        )
                        // Caching here lets the next requestSessionToken or launchLiveness skip
                        // the fetch.
                        sessionToken = it.sessionToken
                        sessionTokenLiveData.value = Event(it.sessionToken)
                    },
                    {
                        errorLiveData.value = Event(JalvoLiaError.GeneralError(it))
                    }
                )
                .addTo(disposables)
        }
    }

    fun initializeZoom(activity: Activity?) {
        // With no activity nothing is posted, so observers keep their previous state.
        if (activity == null) return
        // postValue is used because the SDK callbacks below may arrive off the main thread.
        zoomStatusLiveData.postValue(FaceScanState.Loading)
        // When set, a successful SDK init starts the liveness session right away
        val launchAfterInit = false

        // If the license request itself fails, Failed(null) is posted with no retry and retryCount
        // is left unchanged.
        getZoomLicenseUseCase
            .requestLicense()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    try {
                        // The license key from the request is combined with the keys from
                        // jalvoLiaConfig.
                        JalvoLiaSDK.initializeInProductionMode(
                            activity,
                            it.licenseKey,
                            jalvoLiaConfig.apiKey,
                            jalvoLiaConfig.publicKey,
                            object : JalvoLiaSDK.InitializeCallback {
                                override fun onCompletion(success: Boolean) {
                                    // A false completion is logged with the current SDK status and
                                    // then retried under the shared limit.
                                    if (!success) {
                                        val status = JalvoLiaSDK.getStatus(activity)
                                        loggingHandler?.logEvent(
                                            GallazaLoggingTypeEnum.CAMERASESSION.tag,
                                            status.name
                                        )
                                        if (retryCount < maxRetries) {
                                            // The new attempt is asynchronous, so retryCount++
                                            // below runs before its callback checks the count.
                                            initializeZoom(activity)
                                        } else {
                                            retryCount = 0
                                            zoomStatusLiveData.postValue(FaceScanState.Failed(null))
                                        }
                                        retryCount++
                                    } else {
                                        // Even after a successful completion, the status decides
                                        // the outcome.
                                        val status = JalvoLiaSDK.getStatus(activity)
                                        if (launchAfterInit) {
                                            if (status !== JalvoLiaSDKStatus.INITIALIZED) {
                                                loggingHandler?.logEvent(
                                                    GallazaLoggingTypeEnum.CAMERASESSION.tag,
                                                    status.name
                                                )
                                                zoomSessionLiveData.postValue(
                                                    LivenessResult.NotSuccessfulWithoutRetries(
                                                        true
                                                    )
                                                )
                                            } else {
                                                this@LivenessViewModel.launchLiveness(activity)
                                            }
                                        } else {
                                            // Only INITIALIZED is reported as Success; the status
                                            // travels with it to observers.
                                            if (status === JalvoLiaSDKStatus.INITIALIZED) {
                                                zoomStatusLiveData.postValue(
                                                    FaceScanState.Success(
                                                        status
                                                    )
                                                )
                                            } else {
                                                loggingHandler?.logEvent(
                                                    GallazaLoggingTypeEnum.CAMERASESSION.tag,
                                                    status.name
                                                )
                                                // DEVICE_LOCKED_OUT is reported as Failed with that
                                                // status at once, without a retry.
                                                if (status === JalvoLiaSDKStatus.DEVICE_LOCKED_OUT) {
                                                    zoomStatusLiveData.postValue(
                                                        FaceScanState.Failed(
                                                            status
                                                        )
                                                    )
                                                } else {
                                                    // Any other status retries with the same counter as
                                                    // the false-completion branch.
                                                    if (retryCount < maxRetries) {
                                                        initializeZoom(activity)
                                                    } else {
                                                        retryCount = 0
                                                        zoomStatusLiveData.postValue(
                                                            FaceScanState.Failed(
                                                                null
                                                            )
                                                        )
                                                    }
                                                    retryCount++
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        // An exception thrown by the initialize call is only logged, with the
                        // status and the exception, and no state is posted, so observers remain at
                        // Loading.
                        val status = JalvoLiaSDK.getStatus(activity)
                        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, status.name)
                        loggingHandler?.logEvent(
                            GallazaLoggingTypeEnum.ERROREVENT.tag,
                            e.message ?: "",
                            e
                        )
                    }
                },
                { zoomStatusLiveData.postValue(FaceScanState.Failed(null)) }
                ).addTo(disposables)
    }

    /**
     * The activity must be a DIProvidingBaseActivity or the cast throws ClassCastException;
     * handleZoomSDKCallbackUseCase is passed as the SDK callback for the launched session.
     */
    fun launchLiveness(activity: Activity) {
        if (sessionToken.isNotEmpty()) {
            (activity as DIProvidingBaseActivity).gallazaMainViewModel.setLivenessInProgress(true)
            JalvoLiaSessionActivity.createAndLaunchSession(
                activity,
                handleZoomSDKCallbackUseCase,
                sessionToken
            )
            // Returning here keeps the fetch below for the case where no token is cached yet.
            return
        }
        // Same fetch as requestSessionToken, but a success launches the session instead of
        // publishing the token.
        getLivenessSessionTokenResponseUseCase
            .fetchSessionToken(gallazaSettings.authToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loggingHandler?.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - liveliness/session-token/v3"
                )
                // Caching the token lets a later launch or requestSessionToken reuse it without
                // another fetch.
                sessionToken = it.sessionToken
                (activity as DIProvidingBaseActivity).gallazaMainViewModel.setLivenessInProgress(true)
                JalvoLiaSessionActivity.createAndLaunchSession(
                    activity,
                    handleZoomSDKCallbackUseCase,
                    sessionToken
                )


            }, {
                // A failed fetch sets no in-progress flag and launches nothing; only the error is
                // published.
                errorLiveData.value = Event(JalvoLiaError.GeneralError(it))
            }).addTo(disposables)
    }

    /**
     * Creates the helper lazily and returns the same instance on later calls; runCatching turns a
     * thrown exception into null.
     */
    fun obtainZoomHelper(): ZoomHelper? {
        return kotlin.runCatching {
            if (zoomHelper == null) {
                zoomHelper = ZoomHelper()
            }
            return@runCatching zoomHelper
        }.getOrNull()
    }
}
