/*
 * Runs the email verification screen. onViewCreated binds every view, wires listeners and styles
 * the "use different email" text, after which a text watcher checks the typed address and toggles
 * the continue button. Listener classes take this fragment in their constructors and call its
 * public fields and methods, so those fields must be bound before any listener fires.
 * setCodeVerificationResult then shows a retry banner with a new resend countdown when throttled,
 * or a failure banner that posts resetEmailInput after five seconds on the shared main-thread
 * handler. onDestroy cancels both timers and clears that handler so the posted reset cannot run
 * after the fragment is gone.
 */
package emailverification

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui.appbar.GallazaAppBarFragmentAlt
import androidx.activity.OnBackPressedCallback
import ui.click.bind as setOnClickTriggerClickSound
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.emailverification.ui.view.custom.GallazaDigitInputField
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import androidx.core.content.ContextCompat
import io.p100.app.R
import app.ui.sharing.SharingHelper
import androidx.core.widget.ImageViewCompat
import app.gallaza.viewmodel.GallazaFlowViewModel

class EmailVerificationFragment : GallazaAppBarFragmentAlt() {
    //region properties
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    /**
     * Set in onCreate from the view model's logging handler, and read through safe calls in
     * onResume and onDestroy.
     */
    var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Bound in onViewCreated. The back-press callback reads its isClickable flag, so a back press
     * before the view is created would throw on this lateinit property.
     */
    lateinit var backButtonV2: ImageView
    /**
     * Hidden unless setupViews finds language selection needed. resetEmailInput re-enables it and
     * sets its alpha back to 1.
     */
    lateinit var languageSelectionButton: AppCompatImageView

    var scrollView: NestedScrollView? = null

    var viewHolder: ConstraintLayout? = null
    var emailInput: EditText? = null

    var codeInputContainer: ConstraintLayout? = null
    var didNotGetCodeText: TextView? = null
    var errorMessage: TextView? = null
    var codeInputView: GallazaDigitInputField? = null

    var continueButton: Button? = null
    var loadingAnimation: LottieAnimationView? = null

    var codeStatusBackground: ConstraintLayout? = null
    var codeStatusIcon: ImageView? = null
    var codeStatusTitle: TextView? = null
    var expirationDescription: TextView? = null

    var emailStatusContainer: ConstraintLayout? = null
    var emailStatusTitle: TextView? = null

    /**
     * Both timers are cancelled in onDestroy and resetEmailInput. setCodeVerificationResult
     * replaces resendTimer with a new instance built on this fragment.
     */
    var expirationTimer: EmailCodeExpiryTimer? = null
    var resendTimer: ResendCodeTimer? = null

    var email: String? = null

    /**
     * Main-looper handler holding the delayed resetEmailInput. removeCallbacksAndMessages(null)
     * clears every pending post on it, not only that reset.
     */
    val handler = Handler(Looper.getMainLooper())
    //endregion

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            // The press only closes while the back button is clickable. The callback is created
            // enabled, so otherwise the press is consumed and nothing happens.
            if (backButtonV2.isClickable) {
                gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                    event = GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                    message = "onClosePressed",
                )
                (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            }
        }
    }

    /**
     * Hands the callback above to the base fragment.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    //region fragment lifecycle

    //region lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must be GallazaMainActivity, or this cast throws.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        // Stored separately so the lifecycle methods can log with a nullable handle.
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gallaza_fragment_email_verification_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stopping the timers and clearing the handler keeps the five-second resetEmailInput from
        // running after destruction, where requireContext would throw.
        expirationTimer?.cancel()
        resendTimer?.cancel()
        handler.removeCallbacksAndMessages(null)

        loggingUseCase?.logEvent(
            event = GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
            message = "onDestroy",
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addTextChangedListener in onViewCreated, so a recreated view does not
        // leave the watcher attached to the old EditText.
        emailInput?.removeTextChangedListener(emailTextWatcher)
    }

    override fun onResume() {
        super.onResume()

        loggingUseCase?.logEvent(
            event = GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
            message = "onResume",
        )
    }
    //endregion

    //region init
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // region Other
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
        // endregion

        // region Common information view
        val informationTitle: TextView? = view.findViewById(R.id.gallaza_textview_common_information_title)
        val informationDescription: TextView? =  view.findViewById(R.id.gallaza_textview_common_information_description)
        // endregion

        // region ScrollView
        scrollView = view.findViewById(R.id.gallaza_scrollview_email_verification_view)
        // endregion

        // region View holder
        viewHolder = view.findViewById(R.id.gallaza_constraintlayout_email_verification_viewholder)
        // The watcher below reads this field directly rather than its callback argument.
        emailInput = view.findViewById(R.id.gallaza_et_input_view)
        // endregion

        // region Email code input view
        codeInputContainer = view.findViewById(R.id.gallaza_constraint_layout_email_code_input_container)
        didNotGetCodeText = view.findViewById(R.id.gallaza_textview_did_not_get_code_description)
        continueButton = view.findViewById(R.id.gallaza_button_email_verification_continue)
        loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading)

        codeInputView = view.findViewById(R.id.gallaza_input_view_email_verification_code)
        errorMessage = view.findViewById(R.id.gallaza_textview_error_message)
        // endregion

        // region Code status view
        codeStatusBackground = view.findViewById(R.id.gallaza_constraintlayout_email_code_status_background)
        codeStatusIcon = view.findViewById(R.id.gallaza_iv_email_code_status_icon)
        codeStatusTitle = view.findViewById(R.id.gallaza_textview_verify_email_code_status_title)
        expirationDescription = view.findViewById(R.id.gallaza_textview_code_expiration_description)
        // endregion

        // region Email verification view
        emailStatusTitle = view.findViewById(R.id.gallaza_textview_verify_email_status_title)
        emailStatusContainer = view.findViewById(R.id.gallaza_constraintlayout_email_status_container)
        // endregion

        emailInput?.addTextChangedListener(emailTextWatcher)

        // Runs after all views are bound because it uses scrollView, backButtonV2 and
        // languageSelectionButton.
        setupViews(view)

        //region init listeners
        codeInputView?.setOnTextCompleteListener(CodeCompleteForwarder(this))

        // The click-sound bind wraps each handler. Every handler object receives this fragment.
        backButtonV2.setOnClickTriggerClickSound(ClosePressedHandler(this))
        languageSelectionButton.setOnClickTriggerClickSound(RetainTagHandler(this))

        // The root view and the view holder each get their own handler instance.
        this.view?.setOnClickTriggerClickSound(HideViewKeyboardHandler(this))
        viewHolder?.setOnClickTriggerClickSound(HideLayoutKeyboardHandler(this))

        emailInput?.onFocusChangeListener = EmailInputFocusListener(this)

        didNotGetCodeText?.setOnClickListener(UseDifferentEmailClickListener(this))
        // The same button sends the code and verifies it. resetEmailInput sets its label back to
        // the send-code title.
        continueButton?.setOnClickTriggerClickSound(VerifyOrSendCodeClickHandler(this))
        expirationDescription?.setOnClickListener(ResendCodeClickListener(this))
        //endregion

        //region didNotGetCodeText styling
        val spannableStringBuilder = SpannableStringBuilder(getString(R.string.gallaza_email_verification_did_not_get_code_title))
            .append(" ")

        // The color is resolved once and applied as a span, so the rest of the text keeps the
        // TextView's own color.
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationViewResendCodeTitleTextColor))

        // Both spans cover only the appended "use different email" part
        val start = spannableStringBuilder.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableStringBuilder.append(getString(R.string.gallaza_email_verification_use_different_email_title))
        // SPAN_INCLUSIVE_EXCLUSIVE grows the span for text inserted at its start but not at its
        // end. For example, if the first string is "Didn't get it?" (14 characters), the added
        // space makes start 15, and both spans run from 15 to the end of the appended title.
        spannableStringBuilder.setSpan(boldSpan, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The TextView shows the styled builder, with only the second phrase bold and colored.
        didNotGetCodeText?.text = spannableStringBuilder

        //endregion
    }

    private fun setupViews(view: View) {
        scrollView?.visibility = View.VISIBLE
        backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        // The button is only ever switched to visible here. When selection is not needed, it keeps
        // the visibility set by the layout.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton.visibility = View.VISIBLE
        }
        // partnerInfo is null whenever the user details service is null, and that null is passed
        // on as is.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
    }
    //endregion

    //endregion

    //region receivers
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs after each edit and recomputes both the button state and the field styling from the
        // full current text.
        override fun afterTextChanged(s: Editable?) {
            val email = emailInput?.text.toString()

            if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                enableContinueButton()
            } else {
                disableContinueButton()
            }

            // Error styling applies only to non-empty invalid text. An empty field disables
            // continue but keeps the highlighted background and hides the error message.
            if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background)
                errorMessage?.visibility = View.VISIBLE
            } else {
                emailInput?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_custom_questionnaire_text_question_input_highlighted_item_background)
                errorMessage?.visibility = View.INVISIBLE
            }
        }
    }
    //endregion

    //region actions
    fun setCodeVerificationResult(isThrottled: Boolean) {
        // True shows a retry banner and restarts the resend countdown. False shows a failure
        // banner and schedules a return to email entry.
        if (isThrottled) {
            resendTimer?.cancel()
            // Drops any reset still pending from an earlier failure so it cannot clear this retry
            // banner.
            handler.removeCallbacksAndMessages(null)

            codeStatusBackground?.background = SharingHelper.getCompatDrawable(requireContext(), R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_retry_status_item_background)
            codeStatusIcon?.setImageResource(R.drawable.gallaza_ic_information_icon)
            codeStatusIcon?.let {
                ImageViewCompat.setImageTintList(
                    it,
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationCodeInputRetryContainerBorderColor))
                )
            }

            // The loading animation is hidden and continue is disabled in both branches before the
            // banner appears.
            loadingAnimation?.visibility = View.INVISIBLE
            disableContinueButton()
            codeStatusBackground?.visibility = View.VISIBLE

            resendTimer?.cancel()
            // A new timer replaces the old one each time, so repeated throttled results restart
            // the countdown from its start.
            resendTimer = ResendCodeTimer(this)
            resendTimer?.start()
        } else {
            handler.removeCallbacksAndMessages(null)

            resendTimer?.cancel()
            codeStatusBackground?.background = SharingHelper.getCompatDrawable(requireContext(), R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_failed_status_item_background)
            codeStatusIcon?.setImageResource(R.drawable.gallaza_ic_failed_checkmark)
            codeStatusIcon?.let {
                ImageViewCompat.setImageTintList(
                    it,
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationCodeInputFailedContainerBorderColor))
                )
            }
            // Only the failure branch sets a title, so the retry branch keeps whatever title text
            // is already there.
            codeStatusTitle?.text = getString(R.string.gallaza_email_verification_verify_email_code_failed_status_title)

            loadingAnimation?.visibility = View.INVISIBLE
            disableContinueButton()
            codeStatusBackground?.visibility = View.VISIBLE
            // After 5000 ms, resetEmailInput hides the code input and returns to email entry.
            // onDestroy and a later throttled result both remove this post.
            handler.postDelayed({ resetEmailInput() }, 5000L)
        }
    }

    fun enableContinueButton() {
        // Alpha is restored here, but disableContinueButton never lowers it, so the disabled state
        // shows only through text color and background.
        continueButton?.alpha = 1f
        continueButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationContinueButtonEnabledTextColor))
        continueButton?.isEnabled = true
        continueButton?.isClickable = true
        continueButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_ic_gradient_button_background)
    }

    fun disableContinueButton() {
        continueButton?.isEnabled = false
        continueButton?.isClickable = false
        continueButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationContinueButtonDisabledTextColor))
        // setBackgroundColor replaces the gradient drawable, which enableContinueButton then has
        // to set again.
        continueButton?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationViewContinueButtonDisabledBackgroundColor))
    }

    /**
     * Returns the screen to email entry: plain input background, cleared code, hidden code
     * container and status banner, re-enabled language button and code field, send-code label, and
     * both timers stopped.
     */
    fun resetEmailInput() {
        emailInput?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_custom_questionnaire_text_question_input_item_background)
        errorMessage?.visibility = View.INVISIBLE
        disableContinueButton()
        codeInputView?.setText(null)

        scrollView?.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the code container takes no layout space while the email
        // step shows.
        codeInputContainer?.visibility = View.GONE
        languageSelectionButton.isClickable = true
        languageSelectionButton.isEnabled = true
        languageSelectionButton.alpha = 1f
        codeInputView?.isClickable = true
        codeInputView?.isFocusable = true
        codeInputView?.isEnabled = true
        codeStatusBackground?.visibility = View.GONE
        continueButton?.setText(R.string.gallaza_email_verification_send_code_button_title)

        expirationTimer?.cancel()
        resendTimer?.cancel()
    }
    //endregion
}
