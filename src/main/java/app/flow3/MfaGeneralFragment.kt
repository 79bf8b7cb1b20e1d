/*
 * Shows one multi-factor authentication step whose wording and input depend on the subtype of the
 * login response held by the shared flow view model. onViewCreated binds the views into lateinit
 * fields, wires the back, language and continue controls to listeners that read those fields back
 * through the fragment, and fills title, description and hint per subtype. The text watcher keeps
 * continue enabled only while the field has text. The back button and the system back callback
 * both send the same providerLoginBack event.
 */
package app.flow3

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.ui.appbar.GallazaAppBarFragmentAlt
import ui.click.bind as setOnClickAction
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFANotification
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAOneTimeCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAPassCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFARequired
import io.p100.app.R
import androidx.activity.OnBackPressedCallback

class MfaGeneralFragment : GallazaAppBarFragmentAlt() {
    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val CLASS_MARKER = 0
    }


    /**
     * These views are assigned in onViewCreated and are also changed by ContinueClickListener
     * during submission. Reading any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backButtonV2: ImageView
    lateinit var mfaMethodTitle: TextView
    lateinit var mfaMethodDescription: TextView
    lateinit var mfaInputField: EditText
    lateinit var mfaHint: TextView
    lateinit var mfaContinueButton: Button
    lateinit var loadingSpinner: LottieAnimationView
    lateinit var mfaExternalPhoneImagView: ImageView
    lateinit var languageSelectionButton: AppCompatImageView

    /**
     * This callback is created with the fragment and enabled from the start, and it is handed out
     * through getBackPressedCallback rather than registered here.
     */
    val backPressedCallback19: OnBackPressedCallback = BackPressedCallback()
    val inputWatcher: TextWatcher = InputTextWatcher()

    /**
     * Set in onViewCreated from the activity's ViewModelStore, so it is the same instance other
     * fragments of that activity get. Both click listeners reach it through this field.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    override fun getBackPressedCallback(): OnBackPressedCallback =
        backPressedCallback19

    /**
     * Stays null until onViewCreated copies the view model's logging handler, which is why every
     * use goes through a null-safe call.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_mfa_general_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.let {
            it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "onDestroy")
        }
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.let {
            it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "onResume")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val activity = requireActivity()
        gallazaMainViewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[GallazaFlowViewModel::class.java]
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler

        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        mfaMethodTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        mfaMethodDescription = view.findViewById(R.id.gallaza_textview_common_information_description)
        mfaInputField = view.findViewById(R.id.gallaza_et_code_input_view)
        mfaHint = view.findViewById(R.id.gallaza_textview_code_hint)
        loadingSpinner = view.findViewById(R.id.gallaza_lottie_animation_loading)
        mfaContinueButton = view.findViewById(R.id.gallaza_button_mfa_code_continue)
        mfaExternalPhoneImagView = view.findViewById(R.id.gallaza_imageview_mfa_external_phone)
        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)

        // The language button is only ever made visible here. When selection is not needed, it
        // keeps the visibility the layout gives it.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) languageSelectionButton.visibility = View.VISIBLE
        // The watcher is added before the subtype branch. Setting inputType or a hint does not
        // change the text, so it first runs when the user types.
        mfaInputField.addTextChangedListener(inputWatcher)

        // Sends the same providerLoginBack event as BackPressedCallback, but without its log
        // entry.
        backButtonV2.setOnClickAction { gallazaMainViewModel.navigation.providerLoginBack.setValue(Event(true)) }
        languageSelectionButton.setOnClickListener(DispatchClickListener(this, 0))
        mfaContinueButton.setOnClickListener(ContinueClickListener(this, 0))
        mfaInputField.onFocusChangeListener = MfaInputFocusListener(this)

        // ContinueClickListener repeats this same lookup on tap. Only the four subtypes below get
        // text set, so any other MiraliaMFARequired keeps the layout's defaults.
        val loginResponse = gallazaMainViewModel.cameraSessionController?.getMiraliaLoginResponse() as MiraliaMFARequired
        when (loginResponse) {
            is MiraliaMFAOneTimeCode -> {
                mfaInputField.inputType = 2
                mfaMethodTitle.text = getString(R.string.gallaza_mfa_code_method_title_v2)
                val question: CharSequence = getString(R.string.gallaza_mfa_code_method_description_v2)
                val knownCodeOption: String = loginResponse.knownCodeOption!!

                val spanText: SpannableStringBuilder = SpannableStringBuilder(question).append(" ")
                val gallazaTextSpan: ForegroundColorSpan = ForegroundColorSpan(f2.a_2.c(requireContext(), R.color.gallazaMainColorV2))

                val spanQuestionLength: Int = spanText.length
                val boldStyleSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                // Both span starts are taken after the description and its trailing space but
                // before the option is appended, so bold and colour cover only the option. For
                // example, a 30-character description gives starts of 31, and a 6-character option
                // makes both spans run from 31 to 37.
                val spanKnownCodeOptionLength: Int = spanText.length
                spanText.append(knownCodeOption)

                spanText.setSpan(boldStyleSpan, spanKnownCodeOptionLength, spanText.length, 17)
                spanText.setSpan(gallazaTextSpan, spanQuestionLength, spanText.length, 17)
                mfaMethodDescription.text = spanText
                mfaHint.text = getString(R.string.gallaza_mfa_code_method_code_hint_v2)
                mfaInputField.setHint(R.string.gallaza_mfa_code_method_code_hint_v2)
            }
            is MiraliaMFAQuestion -> {
                mfaInputField.inputType = 1
                mfaMethodTitle.text = getString(R.string.gallaza_mfa_question_method_title_v2)
                mfaMethodDescription.text = loginResponse.question
                mfaInputField.setHint(R.string.gallaza_mfa_question_method_answer_hint_v2)
                mfaHint.text = getString(R.string.gallaza_mfa_question_method_answer_hint_v2)
            }
            is MiraliaMFANotification -> {
                mfaMethodTitle.text = getString(R.string.gallaza_mfa_notification_method_title_v2)
                mfaMethodDescription.text = getString(R.string.gallaza_mfa_notification_method_description_v2)
                mfaHint.visibility = View.INVISIBLE
                mfaInputField.visibility = View.INVISIBLE
                mfaContinueButton.isEnabled = true
                mfaContinueButton.alpha = 1.0f
                mfaExternalPhoneImagView.visibility = View.VISIBLE
            }
            is MiraliaMFAPassCode -> {
                mfaInputField.inputType = 4096
                mfaMethodTitle.text = getString(R.string.gallaza_mfa_pass_code_method_title_v2)
                mfaMethodDescription.text = getString(R.string.gallaza_mfa_pass_code_method_description_v2)
                mfaHint.text = getString(R.string.gallaza_mfa_pass_code_method_code_hint_v2)
                mfaInputField.setHint(R.string.gallaza_mfa_pass_code_method_code_hint_v2)
            }
        }

        // For the notification subtype the hint text is never set, so this logs whatever the
        // layout put there.
        loggingUseCase?.let {
            it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "hint: ${mfaHint.text}")
        }
        val partnerInfo: PartnerInfo? = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
        // Runs last, after the subtype text is set, with partner info that is null when the
        // details service or its partnerInfo is absent.
        applyPartnerInfo(partnerInfo, view)
    }

    /**
     * Enabled from construction, so it handles system back presses on this screen until
     * ContinueClickListener adds its later empty callback, which then takes precedence.
     */
    private inner class BackPressedCallback : OnBackPressedCallback(true) {

        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            loggingUseCase?.let {
                it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "backButtonPressed")
            }
            gallazaMainViewModel.navigation.providerLoginBack.setValue(Event(true))
        }
    }
    private inner class InputTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Only emptiness is checked, so whitespace counts as input. Typing a single space
            // shows the hint and enables continue at full alpha, and deleting back to empty hides
            // the hint and dims the button to 0.40.
            if (mfaInputField.text.toString().isEmpty()) {
                mfaHint.visibility = View.INVISIBLE
                mfaContinueButton.isEnabled = false
                mfaContinueButton.alpha = 0.40f
            } else {
                mfaHint.visibility = View.VISIBLE
                mfaContinueButton.isEnabled = true
                mfaContinueButton.alpha = 1.0f
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
