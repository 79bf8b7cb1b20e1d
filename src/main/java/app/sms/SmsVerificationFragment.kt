/*
 * Runs a phone-number entry screen whose input always keeps the selected country's dial code as a
 * prefix, and moves between a number-entry state, a code-status state and a reset state. onCreate
 * takes the view model and logger from the host activity, and onViewCreated depends on them.
 * onViewCreated then finds views, binds click handlers to small listener classes that receive the
 * fragment, and builds the country list that picks the preselected dial code. The text watcher
 * shares the selectedCountry and isUpdatingText state: it rewrites the input to protect the prefix
 * and toggles the continue button. showVerificationResult and the lifecycle callbacks share the
 * main-thread handler and the two timers, and cancel them before starting new work.
 */
package app.sms

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spanned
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.NestedScrollView

import app.callbacks.CountrySelectionDialog
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.sharing.SharingHelper

import ui.click.ViewClickBinder
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.features.emailverification.ui.view.custom.GallazaDigitInputField
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import app.country.CountryItem
import io.p100.app.R
import app.country.CountryMapper
import tasks.VerificationStatusResetTask
import validation.TextValidator

/**
 * Handles SMS verification flow
 */

class SmsVerificationFragment : GallazaAppBarFragmentAlt() {
  /**
   * Set in onCreate from the host activity; being lateinit, any read before onCreate throws
   * UninitializedPropertyAccessException.
   */
  lateinit var gallazaMainViewModel: GallazaFlowViewModel
  /**
   * Nullable copy of the view model's logging handler, so onResume and onDestroy log through safe
   * calls.
   */
  var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
  /**
   * Its isClickable flag also decides whether a system back press is handled.
   */
  lateinit var backButtonV2: ImageView
  lateinit var languageSelectionButton: AppCompatImageView
  var scrollView: NestedScrollView? = null
  var contentContainer: ConstraintLayout? = null
  var codeInput: EditText? = null
  var countryFlag: ImageView? = null
  var selectedCountry: CountryItem? = null
  var codeInputContainer: ConstraintLayout? = null
  var didNotGetCodeDescription: TextView? = null
  var errorMessage: TextView? = null
  var codeInputView: GallazaDigitInputField? = null
  var continueButton: Button? = null
  var loadingAnimation: LottieAnimationView? = null
  var statusBackground: ConstraintLayout? = null
  var statusIcon: ImageView? = null
  var statusTitle: TextView? = null
  var expirationDescription: TextView? = null
  var statusContainer: ConstraintLayout? = null
  var verifyStatusTitle: TextView? = null
  var countryAdapter: CountrySelectionDialog? = null
  /**
   * Kept as fields so resetToInitialState and onDestroy can cancel whichever instance is running.
   */
  var resendTimer: CodeExpiryTimer? = null
  /**
   * Replaced each time the retry state is shown, after any previous instance is cancelled.
   */
  internal var retryTimer: ResendCooldownTimer? = null
  /**
   * Bound to the main looper, so posted tasks run on the UI thread;
   * removeCallbacksAndMessages(null) drops every pending post from it.
   */
  val handler = Handler(Looper.getMainLooper())
  var savedCode: String? = null
  /**
   * Rebuilt from CountryEnum in onViewCreated and handed to the country selection dialog.
   */
  var countries = ArrayList<CountryItem>()
  /**
   * Only picks the colour of the second phrase in showResendCodeText.
   */
  var resendEnabled = true
  /**
   * Re-entrancy guard: setText inside onTextChanged fires the watcher again, and this flag makes
   * those nested calls return early.
   */
  var isUpdatingText = false

  override fun getBackPressedCallback(): OnBackPressedCallback {
    return backPressCallback
  }

  /**
   * Created enabled, so it handles back presses as soon as it is registered.
   */
  val backPressCallback = object : OnBackPressedCallback(true) {
    @SuppressLint("LongLogTag")
    override fun handleOnBackPressed() {
      // While the back button is not clickable, back presses are swallowed without logging or
      // calling the close dialog use case.
      if (backButtonV2.isClickable) {
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "onClosePressed")
        (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment must be hosted by GallazaMainActivity, or this cast throws a ClassCastException.
    gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
    loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.gallaza_fragment_sms_verification_fragment, container, false)
  }

  /**
   * Removes the text watcher from the phone number input
   */
  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the addTextChangedListener in onViewCreated, so a recreated view never ends up
    // with two watchers.
    codeInput?.removeTextChangedListener(codeTextWatcher)
  }

  /**
   * Cancels running timers, dismisses the country selection dialog and clears pending handler callbacks
   */
  override fun onDestroy() {
    super.onDestroy()
    resendTimer?.cancel()
    retryTimer?.cancel()
    countryAdapter?.dismiss()
    // Cancelling here keeps the delayed VerificationStatusResetTask from running against a
    // destroyed fragment.
    handler.removeCallbacksAndMessages(null)
    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "onDestroy")
  }

  override fun onResume() {
    super.onResume()
    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "onResume")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
    languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
    val titleTextView: TextView? = view.findViewById(R.id.gallaza_textview_common_information_title)
    val descriptionTextView: TextView? =
        view.findViewById(R.id.gallaza_textview_common_information_description)
    scrollView = view.findViewById(R.id.gallaza_scrollview_sms_verification_view)
    contentContainer = view.findViewById(R.id.gallaza_constraintlayout_sms_verification_viewholder)
    codeInput = view.findViewById(R.id.gallaza_et_input_view)
    codeInputContainer = view.findViewById(R.id.gallaza_constraint_layout_sms_code_input_container)
    didNotGetCodeDescription =
        view.findViewById(R.id.gallaza_textview_did_not_get_code_description)
    continueButton = view.findViewById(R.id.gallaza_button_sms_verification_continue)
    loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading)
    codeInputView = view.findViewById(R.id.gallaza_input_view_sms_verification_code)
    errorMessage = view.findViewById(R.id.gallaza_textview_error_message)
    statusBackground =
        view.findViewById(R.id.gallaza_constraintlayout_sms_code_status_background)
    statusIcon = view.findViewById(R.id.gallaza_iv_sms_code_status_icon)
    statusTitle = view.findViewById(R.id.gallaza_textview_verify_sms_code_status_title)
    expirationDescription =
        view.findViewById(R.id.gallaza_textview_code_expiration_description)
    verifyStatusTitle = view.findViewById(R.id.gallaza_textview_verify_sms_status_title)
    statusContainer = view.findViewById(R.id.gallaza_constraintlayout_sms_status_container)
    countryFlag = view.findViewById(R.id.country_flag_image)
    // Attached before selectedCountry is assigned; that is fine because the watcher first fires at
    // the setText below, after selectedCountry has been set.
    codeInput?.addTextChangedListener(codeTextWatcher)
    scrollView?.visibility = View.VISIBLE

    backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
    // The button is only ever made visible here, so otherwise it keeps its visibility from the
    // layout.
    if (gallazaMainViewModel.isLanguageSelectionNeeded) {
      languageSelectionButton.visibility = View.VISIBLE
    }

    applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)

    // Like the click handlers below, the listener gets the fragment itself, so it can call its
    // public members.
    codeInputView?.setOnTextCompleteListener(
        CodeInputListener(this)
    )

    ViewClickBinder.bind(backButtonV2, ClosePressedLambda(this))

    ViewClickBinder.bind(languageSelectionButton, TagSubmitLambda(this))

    // Binds on the fragment's root view, which here is the same view passed to this method.
    this.view?.let { root ->
      ViewClickBinder.bind(root, HideKeyboardLambda(this))
    }

    contentContainer?.let { container ->
      ViewClickBinder.bind(container, HideKeyboardOnLayoutLambda(this))
    }

    countryFlag?.let { flag ->
      ViewClickBinder.bind(flag, CountrySelectionLambda(this))
    }

    codeInput?.let { input ->
      input.onFocusChangeListener = CodeInputFocusChangeListener(this)
    }

    didNotGetCodeDescription?.setOnClickListener(UseDifferentSmsClickListener(this))

    continueButton?.let { button ->
      ViewClickBinder.bind(button, VerifyOrSendCodeLambda(this))
    }

    expirationDescription?.setOnClickListener(ResendCodeClickListener(this))
    // Drawn now with resendEnabled still true, so the second phrase starts in the enabled colour.
    showResendCodeText()

    // A fresh list is used so that recreating the view does not append duplicate countries.
    countries = ArrayList()
    CountryEnum.entries.forEach { entry ->
      countries.add(CountryMapper.toCountryItem(requireActivity(), entry))
    }
    countryAdapter = CountrySelectionDialog(requireActivity(), layoutInflater, countries, true)
    // Matches the IP-derived country code in upper case, so "de" finds the "DE" entry; if nothing
    // matches it falls back to "GB", and first throws NoSuchElementException when no GB entry
    // exists.
    val country = countries.find { it.code == gallazaMainViewModel.initialLoadingData?.countryByIp?.country?.uppercase() }
      ?: countries.first { it.code == "GB" }
    selectedCountry = country

    // This setText runs the watcher; the text length equals the dial code length, so
    // afterTextChanged sets the neutral background and hides the error.
    codeInput?.setText(country.dialCode)
    countryFlag?.setImageResource(country.flagResId)
  }

  /**
   * Builds "title, space, second phrase"; start and end1 are both taken after the space, so the
   * bold and colour spans cover only the second phrase. Example: a 16-character title gives start
   * = end1 = 17, and a 12-character phrase gives spans over 17..29.
   */
  fun showResendCodeText() {
    val text = SpannableStringBuilder(
        getString(R.string.gallaza_sms_verification_did_not_get_code_title)
    ).append(" ")

    val textColor =
      if (resendEnabled) {
        ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationViewResendCodeTitleTextColor)
    } else {
        ContextCompat.getColor(requireContext(),
            R.color.gallazaEmailSMSVerificationViewResendCodeTitleDisabledTextColor)
    }
    val colorSpan1 = ForegroundColorSpan(textColor)

    val start = text.length
    val boldSpan = StyleSpan(Typeface.BOLD)
    val end1 = text.length
    text.append(
        getString(R.string.gallaza_sms_verification_use_different_phone_title)
    )
    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span, while text
    // appended at its end does not.
    text.setSpan(boldSpan, end1, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text.setSpan(colorSpan1, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    didNotGetCodeDescription?.text = text
  }

  /**
   * Returns the screen to number entry: neutral input, hidden error and status, disabled continue
   * button labelled to send a code, and both timers stopped.
   */
  fun resetToInitialState() {
    codeInput?.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_custom_questionnaire_text_question_input_item_background)
    errorMessage?.visibility = View.INVISIBLE
    disableContinueButton()
    // Clears any partly entered code, so a later attempt starts from empty digits.
    codeInputView?.text = null
    scrollView?.visibility = View.VISIBLE
    codeInputContainer?.visibility = View.GONE
    languageSelectionButton.isClickable = true
    languageSelectionButton.isEnabled = true
    languageSelectionButton.alpha = 1f
    codeInputView?.isClickable = true
    codeInputView?.isFocusable = true
    codeInputView?.isEnabled = true
    statusBackground?.visibility = View.GONE
    continueButton?.setText(R.string.gallaza_sms_verification_send_code_button_title)
    resendTimer?.cancel()
    retryTimer?.cancel()
  }

  /**
   * Shows the code status container: a retry state that starts the cooldown timer,
   * or a failed state that is reset after a delay.
   * @param boolean whether the retry state is shown instead of the failed state
   */
  fun showVerificationResult(boolean: Boolean) {
    // true shows the retry state. Unlike the failed branch, this branch leaves statusTitle as it
    // was.
    if (boolean) {
      retryTimer?.cancel()
      // Drops a pending reset from an earlier failed state, so it cannot fire five seconds later
      // and reset the retry display.
      handler.removeCallbacksAndMessages(null)
      statusBackground?.background =
        SharingHelper.getCompatDrawable(
            requireContext(),
            R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_retry_status_item_background
        )
      statusIcon?.setImageResource(R.drawable.gallaza_ic_information_icon)
      statusIcon?.let { icon ->
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationCodeInputRetryContainerBorderColor))
        )
      }

      loadingAnimation?.visibility = View.INVISIBLE
      disableContinueButton()
      statusBackground?.visibility = View.VISIBLE

      retryTimer?.cancel()
      // also stores the same instance it starts, so the field always refers to the running timer.
      retryTimer = ResendCooldownTimer(this).also {
        it.start()
      }
    } else {
      // Failed state: any queued reset is removed first, so only the one posted below is pending.
      handler.removeCallbacksAndMessages(null)
      retryTimer?.cancel()
      statusBackground?.background =
        SharingHelper.getCompatDrawable(
            requireContext(),
            R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_failed_status_item_background
        )
      statusIcon?.setImageResource(R.drawable.gallaza_ic_failed_checkmark)
      statusIcon?.let { icon ->
        ImageViewCompat.setImageTintList(
          icon,
          ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.gallazaEmailSMSVerificationCodeInputFailedContainerBorderColor
              )
            )
          )
      }
      statusTitle?.text = getString(R.string.gallaza_sms_verification_verify_sms_code_failed_status_title)
      loadingAnimation?.visibility = View.INVISIBLE
      disableContinueButton()
      statusBackground?.visibility = View.VISIBLE
      // The reset task receives the fragment and the argument 3, and runs on the main thread 5000
      // ms later unless handler posts are cleared first.
      handler.postDelayed(VerificationStatusResetTask(this, 3), 5000L)
    }
  }

  /**
   * enableContinueButton is an extension on SmsVerificationFragment declared in the companion, so
   * members of the class, such as the watcher, call it with the fragment as implicit receiver.
   */
  companion object {
    /**
     * Enables the continue button in the UI.
     */
    fun SmsVerificationFragment.enableContinueButton() {
      continueButton?.alpha = 1f
      continueButton?.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.gallazaEmailSMSVerificationContinueButtonEnabledTextColor
        )
      )
      continueButton?.isEnabled = true
      continueButton?.isClickable = true
      // Needed because disableContinueButton replaces the background with a plain colour, so
      // enabling must put the gradient drawable back.
      continueButton?.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_ic_gradient_button_background)
    }
  }

  /**
   * Disables the continue button in the UI.
   */
  fun disableContinueButton() {
    // Both flags are cleared so taps are ignored; the colours only change how the button looks.
    continueButton?.isEnabled = false
    continueButton?.isClickable = false
    continueButton?.setTextColor(
      ContextCompat.getColor(
        requireContext(),
        R.color.gallazaEmailSMSVerificationContinueButtonDisabledTextColor
      )
    )
    continueButton?.setBackgroundColor(
      ContextCompat.getColor(
        requireContext(),
        R.color.gallazaEmailSMSVerificationViewContinueButtonDisabledBackgroundColor
      )
    )
  }

  /**
   * Shared by onViewCreated, which attaches it, and onDestroyView, which removes it, so the same
   * instance must be used both times.
   */
  val codeTextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    // Guards the prefix in two passes: first against deletion inside it, then against text that no
    // longer starts with it. Exceptions are caught here, so a null selectedCountry does not crash
    // this callback.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      try {
        // Keeps the dial code prefix in place when it is being deleted
        if (before > 0 && start < selectedCountry!!.dialCode.length && !isUpdatingText) {
          // The flag is raised around setText, so the nested onTextChanged returns at the check
          // below and does not rewrite the text again.
          isUpdatingText = true
          val prefixText = selectedCountry?.dialCode
          // The whole text is replaced, so with "+44" a backspace at index 2 restores "+44" and
          // drops any digits typed after it.
          codeInput?.setText(prefixText)
          codeInput?.setSelection(prefixText?.length ?: 0)
          isUpdatingText = false
        }

        if (isUpdatingText) {
          return
        }
        val newText = codeInput?.text.toString()
        // Handles text that lost its prefix, for example a replaced or pasted value.
        if (!newText.startsWith(selectedCountry!!.dialCode)) {
          isUpdatingText = true
          // replace strips every copy of the dial code, and trim only cuts outer spaces: with
          // "+44", the text "7700 900" becomes "+447700 900".
          val cleanText = newText.replace(selectedCountry?.dialCode ?: "", "").trim()
          val updatedText = (selectedCountry?.dialCode ?: "") + cleanText
          codeInput?.setText(updatedText)
          codeInput?.setSelection(updatedText.length)
          isUpdatingText = false
        }
      } catch (e: Exception) {
      }
    }

    // isUpdatingText does not guard this callback, so it also runs for each setText made by
    // onTextChanged and by onViewCreated.
    override fun afterTextChanged(s: Editable?) {
      val enteredNumber = codeInput?.text.toString()
      if (enteredNumber.isNotEmpty()) {
        // The continue button follows the validator's verdict on the full text, prefix included;
        // empty text always disables it.
        if (TextValidator.isValid(enteredNumber, requireContext())) {
          enableContinueButton()
        } else {
          disableContinueButton()
        }
      } else {
        disableContinueButton()
      }
      // Styling has three cases: prefix only ("+44", length 3) is neutral with the error hidden, a
      // non-empty invalid number shows the error background and message, and anything else gets
      // the highlighted background.
      if (enteredNumber.length == selectedCountry!!.dialCode.length) {
        codeInput?.background =
          ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_custom_questionnaire_text_question_input_item_background)
        errorMessage?.visibility = View.INVISIBLE
      } else if (enteredNumber.isNotEmpty() && !TextValidator.isValid(enteredNumber, requireContext())) {
        codeInput?.background = ContextCompat.getDrawable(
          requireContext(),
          R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background
        )
        errorMessage?.visibility = View.VISIBLE
      } else {
        codeInput?.background = ContextCompat.getDrawable(
          requireContext(),
          R.drawable.gallaza_custom_questionnaire_text_question_input_highlighted_item_background
        )
        errorMessage?.visibility = View.INVISIBLE
      }
    }
  }

}
