/*
 * Shows a partner's privacy policy as HTML in a WebView, with agree, disagree, close and optional
 * language selection controls. onViewCreated takes the shared GallazaFlowViewModel from the
 * hosting GallazaMainActivity and binds each control to a small handler object that receives this
 * fragment. It then picks the policy for the selected or device language and loads it. The
 * handlers and PrivacyPolicyWebClient read the public fields here, so those fields must be
 * assigned before any click or page load. Closing goes through the activity's close-app
 * confirmation, and onDestroy dismisses the disagree dialog kept in dialog.
 */
package ui.privacypolicy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.faceauth.ActionLambda
import io.p100.app.R
import privacy.PrivacyPolicyLocator
import ui.click.ViewClickBinder
import java.util.Locale

class PrivacyPolicyFragment : GallazaAppBarFragmentAlt() {

    /**
     * Constructed enabled, so while registered it takes every back press and routes it to
     * closePrivacyPolicy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            closePrivacyPolicy()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback

     fun closePrivacyPolicy() {
        // The back button's clickable state gates closing, so both the system back press and the
        // close icon are ignored while it is not clickable. Requires onViewCreated to have run,
        // since backButtonV2 is lateinit.
        if(backButtonV2.isClickable) {
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.PRIVACYPOLICY.tag, "onClosePressed")
            (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
        }
    }

    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    lateinit var privacyPolicyTitle: TextView
    lateinit var privacyPolicy: WebView
    lateinit var backButtonV2: ImageView
    /**
     * Nullable, so a layout without this view leaves it null, and PrivacyPolicyWebClient hides it
     * with a safe call.
     */
    var loadingSpinner: SpinKitView? = null
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var agreeButton: Button

    lateinit var disagreeButton: AppCompatImageView
    lateinit var disagreeButtonTitle: TextView
    var languageSelectionButton: AppCompatImageView? = null
    /**
     * Disagree confirmation dialog, created by DisagreeClickOrErrorHandler and cleared in
     * onDestroy.
     */
    var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_privacy_policy_v2, viewGroup, false)
    }

    override fun onDestroy() {
        // Dismisses any open disagree dialog and drops the reference, so the dialog is not held
        // after the fragment is gone.
        dialog?.dismiss()
        dialog = null



        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The cast assumes the host is GallazaMainActivity; any other host throws
        // ClassCastException.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel

        gallazaMainViewModel.backVisibilityEvent.value = Event(true)

        privacyPolicyTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        privacyPolicy = view.findViewById(R.id.gallaza_textview_common_information_description)
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        agreeButton = view.findViewById(R.id.gallaza_button_privacy_policy_agree)
        disagreeButton = view.findViewById(R.id.gallaza_imageview_privacy_policy_disagree_button)
        disagreeButtonTitle = view.findViewById(R.id.gallaza_tv_privacy_policy_disagree_button_title)

        loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading)
        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)

        loadingSpinner = view.findViewById(R.id.gallaza_spinkitview_privacy_policy_loading)

        ViewClickBinder.bind(backButtonV2, PrivacyPolicyClickOrErrorHandler(this,0))
        ViewClickBinder.bind(agreeButton,ActionLambda(this,1))
        languageSelectionButton?.let {
            languageSelectionButton?.let { it1 ->
                ViewClickBinder.bind(it1, AgreeClickOrErrorHandler(this,0))
            }
        }
        ViewClickBinder.bind(disagreeButton,DisagreeClickOrErrorHandler(this,0))

        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo,view)
        backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        // The language button keeps its layout visibility unless selection is needed; this code
        // only ever shows it.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton?.visibility = View.VISIBLE
        }
        // A partner-selected locale wins over the device language; for example, device "de" with
        // selectedLocale "fr" looks up "fr".
        var language = Locale.getDefault().language
        val settingsPartnerLocale = gallazaMainViewModel.gallazaSettings.selectedLocale
        if (settingsPartnerLocale != null) {
            language = settingsPartnerLocale
        }
        val policies = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.personalisation?.privacyPolicyViews

        // Falls back to the English policy when none matches the language
        val resolved = PrivacyPolicyLocator.resolvePolicy(language, policies ).first as String?
        val finalPolicyUrl = resolved ?: gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.personalisation?.privacyPolicyViews?.en

        // Zero is a fully transparent color, so the fragment's background shows behind the page.
        privacyPolicy.setBackgroundColor(0)
        privacyPolicy.settings.builtInZoomControls = true
        privacyPolicy.settings.displayZoomControls = false

        privacyPolicy.webChromeClient = WebChromeClient()
        // This client hides the spinner and shows the WebView once the page finishes loading.
        privacyPolicy.webViewClient = PrivacyPolicyWebClient(this)
        privacyPolicy.settings.javaScriptEnabled = true
        privacyPolicy.settings.loadWithOverviewMode = true

        // With no matching policy and no English one, nothing is loaded.
        if (finalPolicyUrl != null) {
            // loadDataWithBaseURL treats this string as the HTML content itself, with no base URL,
            // not as an address to fetch.
            privacyPolicy.loadDataWithBaseURL(null, finalPolicyUrl, "text/html", "utf-8", null)
        }

        privacyPolicyTitle.text = getString(R.string.gallaza_privacy_policy_title_v2)
        agreeButton.text = getString(R.string.gallaza_privacy_policy_agree_button_title_v2)
        disagreeButtonTitle.text = getString(R.string.gallaza_privacy_policy_disagree_button_title_v2)


    }
}
