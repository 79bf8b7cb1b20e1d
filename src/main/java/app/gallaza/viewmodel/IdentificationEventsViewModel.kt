package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData as y_2
import app.digitid.model.DigitIdSessionResponse
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse

/**
 * The flow's navigation events (GallazaFlowViewModel.navigation): true shows a screen, false hides
 * it. Event content is never null (Event takes non-null content only).
 */
class IdentificationEventsViewModel : MiraliaLoginProvider {

    val showLoading = y_2<Event<Boolean>>()
    val showEmailVerification = y_2<Event<Boolean>>()
    val showPhoneVerification = y_2<Event<Boolean>>()
    val showNfcRequired = y_2<Event<Boolean>>()
    val navigateToQuestionnaire = y_2<Event<Boolean>>()
    val showLanguageSelection = y_2<Event<Boolean>>()
    val navigateToProviderSelection = y_2<Event<Boolean>>()
    val documentSelection = y_2<Event<Boolean>>()
    val showBankVerification = y_2<Event<Boolean>>()
    val navigateToConfirmationView = y_2<Event<Boolean>>()
    val showCameraPermission = y_2<Event<Boolean>>()
    val showDocumentCameraSession = y_2<Event<Boolean>>()
    val showPrivacyPolicy = y_2<Event<Boolean>>()
    val showProviderLogin = y_2<Event<Boolean>>()
    val selectDocument = y_2<Event<Boolean>>()
    val showMfaMethodSelection = y_2<Event<Boolean>>()
    val showUploadPhoto = y_2<Event<Boolean>>()
    val showMfaGeneral = y_2<Event<Boolean>>()
    val showMfaCaptcha = y_2<Event<Boolean>>()
    val showDocumentPhotoResult = y_2<Event<Boolean>>()
    val showFaceCameraSession = y_2<Event<Boolean>>()
    val restartFaceCameraSession = y_2<Event<Boolean>>()
    val showIdentificationSessionInitial = y_2<Event<Boolean>>()
    val showNfcTimeout = y_2<Event<Boolean>>()
    val showCustomWaitingFragment = y_2<Event<CustomWaitingFragment>>()
    val showEidSession = y_2<Event<Boolean>>()
    val showAdditionalSupport = y_2<Event<Boolean>>()
    val showAuthentication = y_2<Event<Boolean>>()
    val showManualWaiting = y_2<Event<Boolean>>()
    val showCountrySelection = y_2<Event<Boolean>>()
    val showOnboarding = y_2<Event<Boolean>>()
    val showCameraSession = y_2<Event<Boolean>>()
    val retryProviderLogin = y_2<Event<Boolean>>()
    val showSuspectedResults = y_2<Event<Boolean>>()
    val showFailedResults = y_2<Event<Boolean>>()
    /**
     * Unlike most fields here, this holds a plain value rather than an Event.
     */
    val booleanState = y_2<Boolean?>()
    val showFacePhotoResult = y_2<Event<Boolean>>()
    val showNfcReading = y_2<Event<Boolean>>()
    val stringEvent = y_2<Event<String>?>()
    val showApprovedResults = y_2<Event<Boolean>>()
    val showResults = y_2<Event<Boolean>>()
    val showSuccessResults = y_2<Event<Boolean>>()
    val providerLoginBack = y_2<Event<Boolean>>()
    val userAbort = y_2<Event<Boolean>>()
    val miraliaLoginResponseEvent = y_2<Event<MiraliaLoginResponse>>()
    val booleanEvent40 = y_2<Event<Boolean>?>()
    val booleanEvent41 = y_2<Event<Boolean>>()
    /**
     * Holds the response directly rather than wrapped in an Event, unlike the Miralia response.
     */
    val digitIdSessionResponse = y_2<DigitIdSessionResponse>()
    /** The host asked the flow to continue somewhere the current screen cannot go (the eID screen shows a fallback). */
    val continueFlowEvent = y_2<Event<app.ui.eidsession.SdkNavigationEvent>>()
    private val unusedEvent = y_2<Event<Boolean>>()
    private val unusedNullableEvent = y_2<Event<Boolean>?>()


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
