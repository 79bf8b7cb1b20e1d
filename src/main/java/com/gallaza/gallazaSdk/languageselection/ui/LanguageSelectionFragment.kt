/*
 * Screen where the user picks the SDK language from a list before going back to the flow. onCreate
 * gets the flow view model and the logger from the host activity, and onCreateView finds the
 * views. onViewCreated then builds the list through LocaleToUIViewModelMapperUseCase and wires the
 * close button. Tapping a row stores the locale, switches the resources and highlights the row
 * with a short colour animation, and leaveFragment runs when the animation ends. Back press, the
 * close button and a finished selection all exit through leaveFragment, which either signals the
 * face-authentication flow or fires the navigation event for the screen named by
 * languageSelectionTag.
 */
package com.gallaza.gallazaSdk.languageselection.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragment
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.languageselection.domain.usecases.LocaleToUIViewModelMapperUseCase
import com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel.LanguageUIViewModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R
import java.util.Locale

/**
 * The fragment is the adapter's click listener itself, so row taps arrive in onClick.
 */
internal class LanguageSelectionFragment : GallazaAppBarFragment(), LanguageRecyclerViewAdapter.OnItemClickListener {
    private val localeToUIViewModelMapperUseCase = LocaleToUIViewModelMapperUseCase()

    private var gallazaMainViewModel: GallazaFlowViewModel? = null
    private var languageSelectionAdapter: LanguageRecyclerViewAdapter? = null
    private var languageList: List<LanguageUIViewModel>? = null
    private var recyclerView: RecyclerView? = null

    private var gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase? = null

    private lateinit var closeButton: ImageView

    /**
     * The callback is created enabled, so while registered it takes every back press and runs the
     * same exit as the close button instead of a default pop.
     */
    override val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            leaveFragment()
        }
    }

    /**
     * Shared exit for back press, the close button and the end of the selection animation. It only
     * posts events and never removes this fragment itself.
     */
    private fun leaveFragment() {
        if (gallazaMainViewModel?.gallazaSettings?.faceAuthenticationInitialization?.isFaceAuthentication == true) {
            // This branch runs only when gallazaMainViewModel is set, and onCreate sets it only
            // for a DIProvidingBaseActivity host, so the hard casts succeed here. With onboarding
            // skipped and FACE_MATCHING, finishEvent is posted. Any other combination, such as
            // onboarding shown with FACE_MATCHING, posts closeEvent.
            if ((activity as DIProvidingBaseActivity).gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView && (activity as DIProvidingBaseActivity).gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING)
                (activity as DIProvidingBaseActivity).faceAuthenticationViewModel.finishEvent.setValue(Event(true))
            else
                (activity as DIProvidingBaseActivity).faceAuthenticationViewModel.closeEvent.setValue(Event(true))
        } else {
            if (gallazaMainViewModel != null) {
                gallazaMainViewModel?.navigation?.let { identificationEventsViewModel ->
                    val storedText = identificationEventsViewModel.languageSelectionTag
                    if (storedText != null) {
                        // storedText is matched against fragment class names, and each known name
                        // fires that screen's event. An unknown name falls back to navigateToDocumentSelection,
                        // the same as a null one.
                        when (storedText) {
                            "IdentificationSessionInitialFragment" -> identificationEventsViewModel.showIdentificationSessionInitial.value = Event(true)
                            "EmailVerificationFragment" -> identificationEventsViewModel.showEmailVerification.value = Event(true)
                            "SMSVerificationFragment" -> identificationEventsViewModel.showPhoneVerification.value = Event(true)
                            "ConfirmationFragment" -> identificationEventsViewModel.navigateToConfirmationView.value = Event(true)
                            "ProviderSelectionFragment" -> identificationEventsViewModel.navigateToProviderSelection.value = Event(true)
                            "AuthenticationFragment" -> identificationEventsViewModel.showAuthentication.value = Event(true)
                            "EIDSessionFragment" -> identificationEventsViewModel.showEidSession.value = Event(true)
                            "MFAMethodSelectionFragment" -> identificationEventsViewModel.showMfaMethodSelection.value = Event(true)
                            "MFAGeneralFragment" -> identificationEventsViewModel.showMfaGeneral.value = Event(true)
                            "BankVerificationFragment" -> identificationEventsViewModel.showBankVerification.value = Event(true)
                            "PrivacyPolicyFragment" -> identificationEventsViewModel.showPrivacyPolicy.value = Event(true)
                            "ZalvaToFragment" -> identificationEventsViewModel.showSuspectedResults.value = Event(true)
                            "MFACaptchaMethodFragment" -> identificationEventsViewModel.showMfaCaptcha.value = Event(true)
                            "ProviderLoginFragment" -> identificationEventsViewModel.showProviderLogin.value = Event(true)
                            else -> identificationEventsViewModel.navigateToDocumentSelection()
                        }
                    } else {
                        identificationEventsViewModel.navigateToDocumentSelection()
                    }
                    // This runs after whichever event was posted, so the language selection
                    // request is cleared on every exit that reaches navigation, whether the tag is
                    // known or not.
                    identificationEventsViewModel.requestLanguageSelection(false)
                }
            }
        }
    }

    private fun setApplicationLanguage(selectedLanguage: String) {
        // selectedLanguage is the locale string of the chosen GallazaLocaleEnum, used as the
        // language code.
        val locale = Locale(selectedLanguage)

        // configuration change
        resources.apply {
            // Both the fragment's resources and the application context's resources are updated,
            // so strings resolved through either one use the new locale. For example, "de" makes
            // Locale("de") the configuration locale of both.
            configuration.setLocale(locale)
            updateConfiguration(configuration, displayMetrics)
        }

        // Configuration change for application context
        requireActivity().applicationContext.resources.apply {
            configuration.setLocale(locale)
            updateConfiguration(configuration, displayMetrics)
        }
    }

    private fun setupLanguageRecyclerView() {
        // This must run after onCreateView, because recyclerView is set there. If recyclerView
        // were still null, the safe calls would leave the list without an adapter. The adapter
        // gets the application context, not the activity, and later hands it back to onClick.
        languageList = localeToUIViewModelMapperUseCase.execute()

        val layoutManager = LinearLayoutManager(activity)
        languageSelectionAdapter =
            LanguageRecyclerViewAdapter(languageList!!, activity?.applicationContext, this)
        recyclerView?.adapter = languageSelectionAdapter
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Order matters here. The locale is saved and the resources switched first, and leaveFragment
     * runs only when the 80 ms highlight animation ends, so the switch is in place before any exit
     * event is posted.
     */
    override fun onClick(selectedLocale: GallazaLocaleEnum, textView: GallaZaTextView, context: Context, itemView: View) {
        gallazaInternalLoggingHandlerUseCase?.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag, "LanguageItemClick")
        // The choice is stored in both the flow's settings and the shared GallazaController
        // settings before the resources are switched.
        gallazaMainViewModel?.gallazaSettings?.selectedLocale = selectedLocale.locale
        GallazaController.getInstance().settings.selectedLocale = selectedLocale.locale
        setApplicationLanguage(selectedLocale.locale)

        // The colour and font are resolved with the context passed by the adapter, which is the
        // application context captured in setupLanguageRecyclerView.
        textView.setTextColor(
            ContextCompat.getColor(context, R.color.gallazaLanguageSelectionViewLanguageRecyclerViewItemHighlightedTextColor)
        )
        textView.setCustomFont(context, "hkgrotesk_bold.ttf", null)

        // Animates the row's backgroundColor property from white to the highlight colour.
        // ArgbEvaluator blends each channel separately, so every in-between frame is a valid
        // colour.
        val colorAnimation =
            ObjectAnimator.ofObject(itemView, "backgroundColor", ArgbEvaluator(), Color.WHITE,
                ContextCompat.getColor(context, R.color.gallazaLanguageSelectionViewLanguageRecyclerViewItemHighlightedBackgroundColor))
        colorAnimation.duration = 80 // milliseconds

        colorAnimation.start()

        // leaveFragment is tied to onAnimationEnd, so the highlight stays visible for the length
        // of the animation before the screen is left. The other callbacks are left empty.
        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                leaveFragment()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe cast: with any other host activity, gallazaMainViewModel stays null. Logging and the
        // flow-settings update are then skipped, and leaveFragment takes the non-face branch and
        // does nothing.
        gallazaMainViewModel = (requireActivity() as? DIProvidingBaseActivity)?.gallazaMainViewModel
        gallazaInternalLoggingHandlerUseCase = gallazaMainViewModel?.gallazaLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.gallaza_fragment_language_selection_v2, container, false)
        recyclerView = v.findViewById(R.id.gallaza_recyclerview_language_selection)
        // closeButton is lateinit and set only here, so onCreateView must run before onViewCreated
        // touches the button.
        closeButton = (v.findViewById<ImageView>(R.id.gallaza_imageview_common_close_view))
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        gallazaInternalLoggingHandlerUseCase?.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag, "onDestroy")
    }

    /**
     * Clears the adapter, the layout manager and the view reference when the view is destroyed
     * while the fragment may live on, so the old view tree is not kept alive. The next
     * onCreateView and onViewCreated set them up again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (recyclerView != null) {
            recyclerView!!.adapter = null
            recyclerView!!.layoutManager = null
            recyclerView = null
        }
    }

    override fun onResume() {
        super.onResume()
        gallazaInternalLoggingHandlerUseCase?.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLanguageRecyclerView()
        // partnerInfo is null when gallazaMainViewModel or its identificationUserDetailsService is
        // null, and it is passed on unchanged.
        setupGallazaLogo(gallazaMainViewModel?.identificationUserDetailsService?.partnerInfo, view)

        closeButton.setOnClickListener {
            leaveFragment()
        }
    }
}
