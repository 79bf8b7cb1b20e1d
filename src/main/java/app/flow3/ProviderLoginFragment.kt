/*
 * Drives the provider login screen: a name and password form whose continue button is enabled only
 * while both fields hold text, plus back, language and password-visibility controls. onViewCreated
 * must run first, because it gets the activity-scoped flow view model, takes its logging handler,
 * binds every lateinit view and attaches the listeners. Reading those fields earlier throws. A
 * system back press is logged and posted as a providerLoginBack Event on the shared view model.
 * Resume and destroy are logged under the provider-login tag.
 */
package app.flow3

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import io.p100.app.R
import ui.click.ViewClickBinder

@StabilityInferred(parameters = 0)
class ProviderLoginFragment : GallazaAppBarFragmentAlt() {
    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val CLASS_MARKER = 0
    }


    //---| Fields |---

    var passwordVisible = false
    /**
     * Stays null until onViewCreated copies it from the view model, so the ?. calls skip logging
     * before then, for example in onDestroy when no view was ever created.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * This and the views below are assigned only in onViewCreated, and reading them before it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var backButtonV2: ImageView
    lateinit var providerLoginNameEditText: EditText
    lateinit var providerLoginPasswordEditText: EditText
    lateinit var providerLoginContinueButton: Button
    lateinit var providerLoginPasswordVisibilityButton: ImageView
    lateinit var providerLoginNameHint: TextView
    lateinit var providerLoginPasswordHint: TextView
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var languageSelectionButton: AppCompatImageView
    /**
     * Taken from the activity's ViewModelStore, so it is the same instance other fragments of that
     * activity get from that store.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Enabled from construction and handed out through getBackPressedCallback. It reads
     * gallazaMainViewModel, so it needs onViewCreated to have run before a back press reaches it.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.PROVIDERLOGIN.tag,
                "backButtonPressed"
            )
            // Each press posts a new Event wrapping true rather than reusing an earlier one.
            gallazaMainViewModel.navigation.providerLoginBack.value = Event(true)
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backCallback
    }

    /**
     * One watcher serves both fields. On any edit it re-reads both fields and ignores s, so the
     * result depends only on their current contents.
     */
    val providerLoginTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A hint label is shown only while its field holds text. INVISIBLE keeps the label's
            // layout space.
            if (providerLoginNameEditText.text.toString().isEmpty()) {
                providerLoginNameHint.visibility = View.INVISIBLE
            } else {
                providerLoginNameHint.visibility = View.VISIBLE
            }
            if (providerLoginPasswordEditText.text.toString().isEmpty()) {
                providerLoginPasswordHint.visibility = View.INVISIBLE
                // The visibility toggle is hidden together with the password hint whenever the
                // password is empty.
                providerLoginPasswordVisibilityButton.visibility = View.INVISIBLE
            } else {
                providerLoginPasswordHint.visibility = View.VISIBLE
                providerLoginPasswordVisibilityButton.visibility = View.VISIBLE
            }
            // Only emptiness is checked, so a single space counts as text. A name "a" with an
            // empty password leaves continue disabled at alpha 0.4, and typing any password
            // enables it at alpha 1.
            if (providerLoginNameEditText.text.toString().isNotEmpty() && providerLoginPasswordEditText.text.toString().isNotEmpty()) {
                providerLoginContinueButton.isEnabled = true
                providerLoginContinueButton.alpha = 1f
            } else {
                providerLoginContinueButton.isEnabled = false
                providerLoginContinueButton.alpha = 0.4f
            }
        }
    }

    //---| Android Lifecycle |---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.gallaza_fragment_provider_login_v2,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's store, factory and creation extras are used, which scopes the view model
        // to the activity, not to this fragment.
        gallazaMainViewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )[GallazaFlowViewModel::class]
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)

        val providerLoginTitleTextView =
            view.findViewById<TextView>(R.id.gallaza_textview_common_information_title)
        val providerLoginDetailsTextView =
            view.findViewById<TextView>(R.id.gallaza_textview_common_information_description)
        providerLoginNameEditText =
            view.findViewById(R.id.gallaza_et_provider_login_name)
        providerLoginPasswordEditText =
            view.findViewById(R.id.gallaza_et_provider_login_password)
        providerLoginContinueButton =
            view.findViewById(R.id.gallaza_button_provider_login_continue)
        providerLoginPasswordVisibilityButton =
            view.findViewById(R.id.gallaza_imageview_password_visibility)
        providerLoginNameHint =
            view.findViewById(R.id.gallaza_textview_username_hint)
        providerLoginPasswordHint =
            view.findViewById(R.id.gallaza_textview_password_hint)
        loadingAnimation =
            view.findViewById(R.id.gallaza_lottie_animation_loading_login)
        languageSelectionButton =
            view.findViewById(R.id.gallaza_imageview_language_selection_button)

        view.apply {

            // The safe call makes a null details service skip the retake check, which leaves the
            // back button visible.
            if (gallazaMainViewModel.identificationUserDetailsService?.flowType == GallazaFlowType.RETAKE) {
                backButtonV2.visibility = View.INVISIBLE
            }
            // The language button is only ever made visible here and never hidden, so its default
            // state comes from the layout.
            if (gallazaMainViewModel.isLanguageSelectionNeeded) {
                languageSelectionButton.visibility = View.VISIBLE
            }
            // Adding the watcher does not run it, so the continue button and hints keep their
            // layout state until the first edit.
            providerLoginNameEditText.addTextChangedListener(providerLoginTextWatcher)
            providerLoginPasswordEditText.addTextChangedListener(providerLoginTextWatcher)
            languageSelectionButton.setOnClickListener(LoginTagClickListener(this@ProviderLoginFragment))
            ViewClickBinder.bind(backButtonV2, StartVerificationClickListener(this@ProviderLoginFragment))
            providerLoginContinueButton.setOnClickListener(ProviderLoginClickListener(this@ProviderLoginFragment))
            providerLoginNameEditText.onFocusChangeListener = LoginNameFocusListener(this@ProviderLoginFragment)
            providerLoginPasswordEditText.onFocusChangeListener = LoginPasswordFocusListener(this@ProviderLoginFragment)
            // passwordVisible starts false, so the first tap shows the plain password and the next
            // tap masks it again. The icon and the transformation method are swapped together.
            ViewClickBinder.bind(providerLoginPasswordVisibilityButton) {
                if (!passwordVisible) {
                    providerLoginPasswordVisibilityButton.setImageResource(R.drawable.gallaza_ic_password_invisible)
                    passwordVisible = true
                    providerLoginPasswordEditText.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    providerLoginPasswordVisibilityButton.setImageResource(R.drawable.gallaza_ic_password_visible)
                    passwordVisible = false
                    providerLoginPasswordEditText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
            // Partner info is null whenever the details service is null, and applyPartnerInfo
            // receives it as is.
            applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
        }
    }
    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first.
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "onDestroy")
    }
}
