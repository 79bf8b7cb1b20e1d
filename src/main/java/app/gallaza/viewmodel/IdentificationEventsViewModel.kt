package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import app.digitid.model.DigitIdSessionResponse
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse

/**
 * The flow's navigation events (GallazaFlowViewModel.navigation): true shows a screen, false hides
 * it. Event content is never null (Event takes non-null content only).
 */
class IdentificationEventsViewModel : MiraliaLoginProvider {

    val showLoading = MutableLiveData<Event<Boolean>>()
    val showEmailVerification = MutableLiveData<Event<Boolean>>()
    val showPhoneVerification = MutableLiveData<Event<Boolean>>()
    val showNfcRequired = MutableLiveData<Event<Boolean>>()
    val navigateToQuestionnaire = MutableLiveData<Event<Boolean>>()
    val showLanguageSelection = MutableLiveData<Event<Boolean>>()
    val navigateToProviderSelection = MutableLiveData<Event<Boolean>>()
    val documentSelection = MutableLiveData<Event<Boolean>>()
    val showBankVerification = MutableLiveData<Event<Boolean>>()
    val navigateToConfirmationView = MutableLiveData<Event<Boolean>>()
    val showCameraPermission = MutableLiveData<Event<Boolean>>()
    val showDocumentCameraSession = MutableLiveData<Event<Boolean>>()
    val showPrivacyPolicy = MutableLiveData<Event<Boolean>>()
    val showProviderLogin = MutableLiveData<Event<Boolean>>()
    val selectDocument = MutableLiveData<Event<Boolean>>()
    val showMfaMethodSelection = MutableLiveData<Event<Boolean>>()
    val showUploadPhoto = MutableLiveData<Event<Boolean>>()
    val showMfaGeneral = MutableLiveData<Event<Boolean>>()
    val showMfaCaptcha = MutableLiveData<Event<Boolean>>()
    val showDocumentPhotoResult = MutableLiveData<Event<Boolean>>()
    val showFaceCameraSession = MutableLiveData<Event<Boolean>>()
    val restartFaceCameraSession = MutableLiveData<Event<Boolean>>()
    val showIdentificationSessionInitial = MutableLiveData<Event<Boolean>>()
    val showNfcTimeout = MutableLiveData<Event<Boolean>>()
    val showCustomWaitingFragment = MutableLiveData<Event<CustomWaitingFragment>>()
    val showEidSession = MutableLiveData<Event<Boolean>>()
    val showAdditionalSupport = MutableLiveData<Event<Boolean>>()
    val showAuthentication = MutableLiveData<Event<Boolean>>()
    val showManualWaiting = MutableLiveData<Event<Boolean>>()
    val showCountrySelection = MutableLiveData<Event<Boolean>>()
    val showOnboarding = MutableLiveData<Event<Boolean>>()
    val showCameraSession = MutableLiveData<Event<Boolean>>()
    val retryProviderLogin = MutableLiveData<Event<Boolean>>()
    val showSuspectedResults = MutableLiveData<Event<Boolean>>()
    val showFailedResults = MutableLiveData<Event<Boolean>>()
    /**
     * Unlike most fields here, this holds a plain value rather than an Event.
     */
    val booleanState = MutableLiveData<Boolean?>()
    val showFacePhotoResult = MutableLiveData<Event<Boolean>>()
    val showNfcReading = MutableLiveData<Event<Boolean>>()
    val stringEvent = MutableLiveData<Event<String>?>()
    val showApprovedResults = MutableLiveData<Event<Boolean>>()
    val showResults = MutableLiveData<Event<Boolean>>()
    val showSuccessResults = MutableLiveData<Event<Boolean>>()
    val providerLoginBack = MutableLiveData<Event<Boolean>>()
    val userAbort = MutableLiveData<Event<Boolean>>()
    val miraliaLoginResponseEvent = MutableLiveData<Event<MiraliaLoginResponse>>()
    val booleanEvent40 = MutableLiveData<Event<Boolean>?>()
    val booleanEvent41 = MutableLiveData<Event<Boolean>>()
    /**
     * Holds the response directly rather than wrapped in an Event, unlike the Miralia response.
     */
    val digitIdSessionResponse = MutableLiveData<DigitIdSessionResponse>()
    /** The host asked the flow to continue somewhere the current screen cannot go (the eID screen shows a fallback). */
    val continueFlowEvent = MutableLiveData<Event<app.ui.eidsession.SdkNavigationEvent>>()
    private val unusedEvent = MutableLiveData<Event<Boolean>>()
    private val unusedNullableEvent = MutableLiveData<Event<Boolean>?>()


    /**
     * Returns the same instance as miraliaLoginResponseEvent, so anything posted there reaches
     * MiraliaLoginProvider callers.
     */
    override fun getLoginResult() = this.miraliaLoginResponseEvent

    /**
     * Tag of the screen that opened language selection; LanguageSelectionFragment reopens it on leave.
     */
    var languageSelectionTag: String? = null

    /**
     * Posts only to showLanguageSelection.
     */
    fun requestLanguageSelection(show: Boolean) {
        showLanguageSelection.value = Event(show)
    }

    /**
     * Always posts true. Nothing in this class posts false to documentSelection.
     */
    fun navigateToDocumentSelection() {
        documentSelection.value = Event(true)
    }
}
