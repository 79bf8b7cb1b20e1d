/*
 * A screen where the user picks a country and then a bank, or ticks that their bank is not listed,
 * before bank verification starts or the flow moves on without it. onCreate takes the view model
 * and logging handler from the hosting GallazaMainActivity, and onViewCreated looks up the views
 * and wires the listeners, so that activity must host the fragment. Picking a country calls
 * getBankVerification, the loaded list arrives through bankListLoadedLiveData, the popup sets
 * selectedBank, and updateContinueButtonState gates Continue on countryCode, selectedBank and the
 * checkbox. Continue either requests a token through startBankVerification or, when the bank is
 * not listed, starts the identification or final session. The token LiveData then chooses between
 * startBankVerificationSession and another token request, and showFailureStatus redraws the screen
 * in a failed state.
 */
package bankverification

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.CountrySelectionDialog
import app.authflow.AuthFlowCallback
import app.faceauth.ResponseHandler
import app.gallaza.viewmodel.BankTokenHandler
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationTokenBody
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import androidx.core.content.ContextCompat
import fn.c_2 as ConsumerPair
import io.p100.app.R
import java.util.ArrayList
import ui.click.bind
import ui.click.hideKeyboard
import ui.privacypolicy.DisagreeClickOrErrorHandler
import miralia.login.LoginErrorHandler
import miralia.login.LoginSuccessHandler

/**
 * Supplies its own back callback to GallazaAppBarFragmentAlt through getBackPressedCallback, so
 * system back and the on-screen back button share handleBackPress.
 */
class BankVerificationFragment : GallazaAppBarFragmentAlt() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Every logging call uses a safe call, so nothing is logged when the view model has no
     * handler.
     */
    internal var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Both are assigned in onViewCreated; handleBackPress reads backButtonV2, so a back press
     * before the view exists would throw.
     */
    lateinit var backButtonV2: ImageView
    lateinit var languageSelectionButton: AppCompatImageView

    /**
     * Filled by findViewById in onViewCreated and always used through safe calls, so a missing id
     * skips the update silently.
     */
    var titleText: TextView? = null
    var descriptionText: TextView? = null
    var bankNotListedText: TextView? = null
    var bankNotListedCheckBox: CheckBox? = null
    var bankNotListedInfoIcon: ImageView? = null
    var continueButton: Button? = null

    var countryPickerText: TextView? = null

    var countryPickerIcon: ImageView? = null

    var countryArrowIcon: ImageView? = null

    var countryCancelIcon: ImageView? = null

    var bankPickerText: TextView? = null

    var bankArrowIcon: ImageView? = null

    var bankCancelIcon: ImageView? = null

    var statusContainer: ConstraintLayout? = null

    var statusBackground: ConstraintLayout? = null

    var statusIcon: ImageView? = null

    var statusTitleText: TextView? = null

    var statusDescriptionText: TextView? = null

    var statusDescriptionIcon: ImageView? = null

    var bankSelectionContainer: ConstraintLayout? = null

    var bankListLoadingAnimation: LottieAnimationView? = null

    var loadingAnimation: LottieAnimationView? = null

    /**
     * Kept so that onDestroy and the arrival of a bank list can dismiss the country dialog.
     */
    var subscription: CountrySelectionDialog? = null
    /**
     * Holds the bank popup while it is open; it is set back to null when a bank is picked or the
     * popup is dismissed.
     */
    var loadingDialog: BankSelectionPopup? = null

    var banks: ArrayList<Aspsp>? = null
    /**
     * Null means no country has been chosen; this keeps the bank picker and the Continue button
     * disabled.
     */
    var countryCode: String? = null
    /**
     * Set by a tap in the popup or by preselection when the list loads; cleared by
     * resetBankSelection and by the checkbox.
     */
    var selectedBank: Aspsp? = null

    /**
     * Registered on eventLiveData in onViewCreated with the view lifecycle.
     */
    val viewStateObserver = ViewStateObserver(this)

    /**
     * Enabled from creation, so it handles system back for as long as it is registered.
     */
    val backPressedCallback2 = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = activity as GallazaMainActivity

        gallazaMainViewModel = activity.gallazaMainViewModel
        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.gallaza_fragment_bank_verification_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are closed here so neither stays on screen after the fragment is destroyed.
        loadingDialog?.dialog?.dismiss()
        subscription?.dismiss()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.BANKVERIFICATION.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.BANKVERIFICATION.tag, "onResume")
    }

    override fun onStart() {
        super.onStart()
        // The session use case is started and stopped together with the fragment's visible
        // lifetime.
        gallazaMainViewModel.getBankVerificationSessionUseCase().onStart()
    }

    override fun onStop() {
        super.onStop()
        gallazaMainViewModel.getBankVerificationSessionUseCase().onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)

        titleText = view.findViewById(R.id.gallaza_textview_common_information_title)
        descriptionText = view.findViewById(R.id.gallaza_textview_common_information_description)
        bankNotListedText = view.findViewById(R.id.gallaza_textview_bank_not_listed)
        bankNotListedCheckBox = view.findViewById(R.id.gallaza_checkbox_bank_not_listed)
        bankNotListedInfoIcon = view.findViewById(R.id.gallaza_iv_checkbox_information)
        continueButton = view.findViewById(R.id.gallaza_button_bank_verification_continue)

        countryPickerText = view.findViewById(R.id.gallaza_tv_pick_country)
        // The pickers start at half opacity to look inactive; choosing a value raises them to 1,
        // and resetting lowers them to 0.5 again.
        countryPickerText?.alpha = 0.5f
        countryPickerIcon = view.findViewById(R.id.gallaza_iv_pick_country)
        countryArrowIcon = view.findViewById(R.id.gallaza_iv_arrow)
        countryArrowIcon?.alpha = 0.5f
        countryCancelIcon = view.findViewById(R.id.gallaza_iv_cancel)

        bankPickerText = view.findViewById(R.id.gallaza_tv_pick_bank)
        bankPickerText?.alpha = 0.5f
        bankArrowIcon = view.findViewById(R.id.gallaza_iv_arrow_bank)
        bankArrowIcon?.alpha = 0.5f
        bankCancelIcon = view.findViewById(R.id.gallaza_iv_cancel_bank)

        statusContainer = view.findViewById(R.id.gallaza_constraintlayout_bank_status_container)
        statusBackground = view.findViewById(R.id.gallaza_constraintlayout_bank_status_background)
        statusIcon = view.findViewById(R.id.gallaza_iv_status_icon)
        statusTitleText = view.findViewById(R.id.gallaza_textview_status)
        statusDescriptionText = view.findViewById(R.id.gallaza_textview_status_description)
        statusDescriptionIcon = view.findViewById(R.id.gallaza_iv_status_description_icon)

        bankSelectionContainer = view.findViewById(R.id.gallaza_constraintlayout_bank_selection)
        bankListLoadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading_bank_list)
        loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading)

        // Only when both flags are explicitly false does the back icon become a close icon; in
        // that case handleBackPress falls through to the activity's back handling. A null
        // partnerInfo keeps the default icon.
        if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == false &&
            gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == false
        ) {
            backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }

        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton.visibility = View.VISIBLE
        }

        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)

        // Registering with viewLifecycleOwner removes these observers when the view is destroyed,
        // so recreating the view does not add duplicates.
        gallazaMainViewModel.eventLiveData.observe(viewLifecycleOwner, viewStateObserver)

        // Fires once per loaded bank list. Open dialogs are closed and the bank picker is enabled
        // unless the not-listed box is ticked.
        // The first bank whose highlightImage equals CZC_HIGHLIGHT_CODE is preselected; if none
        // matches, nothing is selected.
        gallazaMainViewModel.bankListLoadedLiveData.observe(viewLifecycleOwner, EventObserver {
            subscription?.dismiss()
            loadingDialog?.dialog?.dismiss()

            bankListLoadingAnimation?.visibility = View.INVISIBLE
            bankPickerText?.isEnabled = !isBankNotSupported()
            bankPickerText?.isClickable = !isBankNotSupported()
            it.find {
                it.highlightImage == BankVerificationActivity.CZC_HIGHLIGHT_CODE
            }?.let {
                bankPickerText?.text = it.name
                // The tag mirrors the preselected bank's highlightImage; the cancel and checkbox
                // handlers reset it to an empty string.
                bankPickerText?.tag = it.highlightImage
                selectedBank = it
                bankCancelIcon?.visibility = View.VISIBLE
                updateContinueButtonState()
            }
        })

        // When the token response says verification is required, control moves to the session
        // flow. Otherwise a new token is requested, and the auth token is sent only if
        // isRepeatAutoVerification is true.
        gallazaMainViewModel.getBankVerificationSessionUseCase().getTokenLiveData().observe(viewLifecycleOwner, EventObserver {
            if (it.isBankVerificationRequired()) {
                startBankVerificationSession()
            } else {
                startBankVerification(it.isRepeatAutoVerification())
            }
        })

        countryPickerText?.bind {
            // A new dialog is built on every tap and stored in subscription so it can be dismissed
            // later.
            CountrySelectionDialog(
                requireContext(),
                requireActivity(),
                object : CountrySelectionDialog.CallbackListener {
                    @SuppressLint("LongLogTag")
                    override fun returnPhoneCode(code: String, countryCode: String, countryName: String) {
                        // The old bank is cleared when the country changes;
                        // updateContinueButtonState at the end then enables the bank picker again,
                        // because countryCode is now set, unless not-listed is ticked.
                        resetBankSelection()
                        bankPickerText?.isEnabled = false
                        bankPickerText?.isClickable = false

                        countryCancelIcon?.visibility = View.VISIBLE
                        countryArrowIcon?.visibility = View.INVISIBLE
                        countryPickerText?.alpha = 1f
                        countryArrowIcon?.alpha = 1f
                        countryPickerText?.text = countryName
                        this@BankVerificationFragment.countryCode = countryCode

                        // The result arrives through bankListLoadedLiveData, whose observer
                        // preselects a bank and closes the dialogs.
                        gallazaMainViewModel.getBankVerification(countryCode)

                        updateContinueButtonState()
                    }

                    override fun dismissed() {
                        loadingDialog = null

                        // Requests the list again with whatever countryCode currently holds, which
                        // is null if no country was ever chosen.
                        gallazaMainViewModel.getBankVerification(countryCode)

                        updateContinueButtonState()
                    }
                },
                ""
            ).also { subscription = it }.show()
        }

        // Returns the country picker to its hint state and triggers bankCancelIcon's click so the
        // bank side resets as well.
        countryCancelIcon?.bind {
            resetBankSelection()
            bankPickerText?.isEnabled = false
            bankPickerText?.isClickable = false
            bankPickerText?.tag = ""
            countryPickerText?.text = getString(R.string.gallaza_bank_verification_country_selection_hint)
            countryPickerText?.alpha = 0.5f
            countryArrowIcon?.alpha = 0.5f
            countryCancelIcon?.visibility = View.INVISIBLE
            countryArrowIcon?.visibility = View.VISIBLE
            // Cleared before updateContinueButtonState, so the bank picker and Continue both end
            // up disabled.
            countryCode = null
            bankCancelIcon?.performClick()
            updateContinueButtonState()
        }

        bankCancelIcon?.bind {
            resetBankSelection()
            updateContinueButtonState()
        }

        bankPickerText?.bind {
            // Without a country the tap does nothing; the popup is created with the current
            // countryCode.
            countryCode?.let { countryCode ->
                loadingDialog = BankSelectionPopup(
                    requireActivity(),
                    object : BankSelectionPopup.BankItemClickListener {
                        override fun bankItemClick(bank: Aspsp) {
                            bankCancelIcon?.visibility = View.VISIBLE
                            bankPickerText?.text = bank.name
                            bankPickerText?.alpha = 1f
                            bankArrowIcon?.alpha = 1f
                            selectedBank = bank

                            // If the tapped bank's name equals the checkbox label, the box is
                            // ticked; isBankNotSupported then becomes true, and
                            // updateContinueButtonState disables the picker and enables Continue.
                            if (bank.name == bankNotListedCheckBox?.text) {
                                bankNotListedCheckBox?.isChecked = true
                            }

                            updateContinueButtonState()

                            // The popup is closed and its reference dropped, so the next tap
                            // builds a fresh one.
                            loadingDialog?.dialog?.dismiss()
                            loadingDialog = null
                        }
                    },
                    object : BankSelectionPopup.DismissClickListener {
                        override fun dismissed() {
                            loadingDialog = null
                        }
                    },
                    countryCode
                )

                loadingDialog?.dialog?.show()
            }
        }

        languageSelectionButton.bind {
            gallazaMainViewModel.navigation.languageSelectionTag = tag
            gallazaMainViewModel.navigation.requestLanguageSelection(true)
        }

        backButtonV2.bind {
            handleBackPress()
        }

        // Runs on both ticking and unticking and clears any chosen bank either way. Once ticked,
        // Continue depends only on countryCode; once unticked, a bank must be picked again.
        bankNotListedCheckBox?.bind {
            continueButton?.alpha = 1f
            bankPickerText?.alpha = 0.5f
            bankArrowIcon?.alpha = 0.5f
            bankPickerText?.text = getString(R.string.gallaza_bank_verification_bank_selection_hint)
            bankPickerText?.isEnabled = (bankNotListedCheckBox?.isChecked == false)
            bankPickerText?.isClickable = (bankNotListedCheckBox?.isChecked == false)
            bankArrowIcon?.visibility = View.VISIBLE
            bankCancelIcon?.visibility = View.INVISIBLE
            bankPickerText?.tag = ""
            selectedBank = null
            bankCancelIcon?.performClick()
            updateContinueButtonState()
        }

        continueButton?.bind {
            view.hideKeyboard()

            continueButton?.alpha = 0.4f

            // The logged name is the checkbox label when ticked, otherwise the selected bank's
            // name, or an empty string if neither applies.
            val bankName = if (bankNotListedCheckBox?.isChecked == true) {
                bankNotListedCheckBox?.text.toString()
            } else {
                selectedBank?.name
            }

            loggingHandler?.logEvent(GallazaLoggingTypeEnum.BANKVERIFICATION.tag, bankName.orEmpty())

            if (isBankNotSupported()) {
                // Both double-bang operators throw NullPointerException if the user details
                // service or its partnerInfo is missing.
                val partnerInfo = gallazaMainViewModel.identificationUserDetailsService!!.partnerInfo!!

                // A required questionnaire leads to the identification session; otherwise the
                // final session is started and the activate-session step is performed.
                if (partnerInfo.isQuestionnaireRequired) {
                    gallazaMainViewModel.startIdentificationSessionToAPIUseCase.start(
                        true,
                        gallazaMainViewModel.gallazaSettings.authToken!!,
                        gallazaMainViewModel.disposables,
                        AuthFlowCallback(this, 2)
                    )
                } else {
                    gallazaMainViewModel.startFinalSession()
                    gallazaMainViewModel.getActivateSessionStepUseCase().perform(
                        view.context,
                        AuthFlowCallback(this, 2)
                    )
                }
            } else {
                // The auth token is sent with the request only when the flow is not verifying with
                // a partner session.
                startBankVerification(gallazaMainViewModel.isVerificationWithPartnerSession().not())
            }
        }

        bankNotListedInfoIcon?.bind {
            activity?.alert(
                title = getString(R.string.gallaza_bank_verification_bank_not_listed_checkbox_title),
                body = getString(R.string.gallaza_bank_verification_checkbox_not_listed_alert_title),
                okText = getString(R.string.gallaza_bank_verification_checkbox_not_listed_alert_continue_button_title),
                callback = { }
            )
        }

        titleText?.text = getString(R.string.gallaza_bank_verification_title)
        descriptionText?.text = getString(R.string.gallaza_bank_verification_description)
        countryPickerText?.text = getString(R.string.gallaza_bank_verification_country_selection_hint)
        bankPickerText?.text = getString(R.string.gallaza_bank_verification_bank_selection_hint)
        bankNotListedText?.text = getString(R.string.gallaza_bank_verification_bank_not_listed_checkbox_title)
        continueButton?.text = getString(R.string.gallaza_bank_verification_continue_button_title)

        updateContinueButtonState()
    }

    fun handleBackPress() {
        // Ignored while the back button is not clickable. Provider selection takes priority over
        // the questionnaire, and the activity's back handling runs only when neither is required.
        if (backButtonV2.isClickable) {
            if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            } else if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.navigation.navigateToQuestionnaire.value = Event(true)
            } else {
                (activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
            }
        }
    }

    /**
     * The bank picker is usable only while a country is set. Continue is enabled only when both a
     * country and a bank (or that the bank is not listed) are set.
     */
    fun updateContinueButtonState() {
        // Example: countryCode "LT", no bank and the box unticked gives false; ticking the box
        // makes isBankNotSupported true, so the result is true.
        val isButtonEnabled = (selectedBank != null || isBankNotSupported()) && countryCode != null

        // The bank picker is also disabled once not-listed is ticked, even with a country set.
        if (countryCode == null || isBankNotSupported()) {
            bankPickerText?.isEnabled = false
            bankPickerText?.isClickable = false
        } else {
            bankPickerText?.isEnabled = true
            bankPickerText?.isClickable = true
        }

        if (isButtonEnabled) {
            enableContinueButton()
        } else {
            continueButton?.isEnabled = false
            continueButton?.isClickable = false
            // setBackgroundColor replaces the gradient drawable, so enableContinueButton has to
            // set the background drawable again.
            continueButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gallazaBankVerificationContinueButtonDisabledTextColor))
            continueButton?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gallazaBankVerificationViewContinueButtonDisabledBackgroundColor))
        }
    }

    /** True once the user has ticked that their bank is not listed, so no bank can verify them. */
    fun isBankNotSupported(): Boolean = bankNotListedCheckBox?.isChecked == true

    fun enableContinueButton() {
        continueButton?.alpha = 1f
        // This also hides the spinner shown by startBankVerification, which is how
        // showFailureStatus clears it.
        loadingAnimation?.visibility = View.INVISIBLE
        continueButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gallazaBankVerificationContinueButtonEnabledTextColor))
        continueButton?.isEnabled = true
        continueButton?.isClickable = true
        continueButton?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.gallaza_ic_gradient_button_background)
    }

    /**
     * Clears only the bank: countryCode, the checkbox tick and the picker's enabled state are left
     * alone, and callers run updateContinueButtonState themselves. It makes the not-listed
     * checkbox and info icon clickable and fully opaque again, undoing the dimming applied by
     * showFailureStatus.
     */
    fun resetBankSelection() {
        bankCancelIcon?.visibility = View.INVISIBLE
        bankArrowIcon?.visibility = View.VISIBLE
        bankPickerText?.alpha = 0.5f
        bankArrowIcon?.alpha = 0.5f
        selectedBank = null
        bankPickerText?.text = getString(R.string.gallaza_bank_verification_bank_selection_hint)

        bankNotListedCheckBox?.isClickable = true
        bankNotListedCheckBox?.alpha = 1f
        bankNotListedInfoIcon?.isClickable = true
        bankNotListedInfoIcon?.alpha = 1f
    }

    fun startBankVerification(shouldFetchMatchedUser: Boolean) {
        // Locks every input and shows the loading animation while the token request runs;
        // enableContinueButton or updateContinueButtonState are the only places here that bring
        // Continue back.
        languageSelectionButton.isClickable = false
        languageSelectionButton.alpha = 0.5f
        bankPickerText?.isClickable = false
        countryPickerText?.isClickable = false
        continueButton?.isClickable = false
        countryCancelIcon?.isClickable = false
        bankCancelIcon?.isClickable = false
        continueButton?.alpha = 0.4f
        loadingAnimation?.visibility = View.VISIBLE

        // Either field may be null: the country when none was chosen, and the bank when the
        // not-listed path or the token observer reaches this call.
        val body = BankVerificationTokenBody(
            countryCode,
            selectedBank?.name
        )

        val viewModel = gallazaMainViewModel
        // The stored auth token is sent only when shouldFetchMatchedUser is true; otherwise the
        // request carries null.
        val token = if (shouldFetchMatchedUser) viewModel.userDetailsStore.getAuthToken() else null
        val responseHandler = ResponseHandler(this, 1)
        val sessionUseCase = viewModel.getBankVerificationSessionUseCase()
        // Throws NullPointerException if the view model has no user details service.
        val identificationTypeService = viewModel.identificationUserDetailsService!!
        // Request the token in the background and deliver the result on the observing scheduler
        val request = sessionUseCase.requestBankVerificationToken(identificationTypeService.partnerInfo.scanRef, body, token)
            .subscribeOn(viewModel.diProvider.coroutineProvider.io)
            .observeOn(viewModel.diProvider.coroutineProvider.main)
        // A success goes through BankTokenHandler with responseHandler; an error goes through
        // DisagreeClickOrErrorHandler.
        val observer = ConsumerPair(
            LoginSuccessHandler(3, BankTokenHandler(viewModel, responseHandler)),
            LoginErrorHandler(2, DisagreeClickOrErrorHandler(viewModel, 1))
        )
        request.subscribe(observer)
        // Adding the observer to the view model's disposables ties its disposal to that container
        // rather than to this fragment's view.
        viewModel.disposables.add(observer)
    }

    /**
     * Shows the red failed-status box, and the flag decides whether the user may pick another
     * bank.
     */
    fun showFailureStatus(withoutAutomaticVerification: Boolean) {
        statusContainer?.visibility = View.VISIBLE
        statusBackground?.setBackgroundResource(R.drawable.gallaza_custom_bank_verification_failed_container_item_background)

        statusIcon?.setImageResource(R.drawable.gallaza_ic_failed_checkmark)
        statusIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.gallazaBankVerificationViewFailedStatusContainerBorderColor),
            PorterDuff.Mode.SRC_IN
        )
        statusTitleText?.text = getString(R.string.gallaza_bank_verification_failure_status_title)

        statusDescriptionIcon?.setImageResource(R.drawable.gallaza_ic_information_icon)
        statusDescriptionIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.gallazaBankVerificationViewFailedStatusContainerBorderColor),
            PorterDuff.Mode.SRC_IN
        )

        enableContinueButton()

        // When true, the full description is shown, the bank selection reappears and Continue is
        // gated again. When false, the selection is hidden and Continue stays enabled with the
        // continue title.
        if (withoutAutomaticVerification) {
            statusDescriptionText?.text = getString(R.string.gallaza_bank_verification_failure_status_description)
            bankSelectionContainer?.visibility = View.VISIBLE
            continueButton?.text = getString(R.string.gallaza_bank_verification_continue_button_title)
            updateContinueButtonState()
        } else {
            // Keep only the first sentence, including its period
            var description = getString(R.string.gallaza_bank_verification_failure_status_description)
            // Example: "Verification failed. Try again." becomes "Verification failed."; a text
            // with no period is kept whole.
            val dotIndex = description.indexOf('.')
            if (dotIndex != -1) {
                description = description.substring(0, dotIndex + 1)
            }
            statusDescriptionText?.text = description
            bankSelectionContainer?.visibility = View.INVISIBLE
            continueButton?.text = getString(R.string.gallaza_bank_verification_continue_button_continue_title)
        }

        // The not-listed controls are hidden and dimmed in both modes; resetBankSelection restores
        // their clickability and opacity but not their visibility.
        bankNotListedCheckBox?.visibility = View.INVISIBLE
        bankNotListedText?.visibility = View.INVISIBLE
        bankNotListedInfoIcon?.visibility = View.INVISIBLE
        bankNotListedCheckBox?.alpha = 0.5f
        bankNotListedInfoIcon?.isClickable = false
        bankNotListedInfoIcon?.alpha = 0.5f

        languageSelectionButton.isClickable = false
        languageSelectionButton.alpha = 0.5f
    }

    fun startBankVerificationSession() {
        // Marks the flow as redirected to bank verification and locks the inputs the same way
        // startBankVerification does.
        gallazaMainViewModel.bankVerificationRedirected = true
        languageSelectionButton.isClickable = false
        languageSelectionButton.alpha = 0.5f
        bankPickerText?.isClickable = false
        countryPickerText?.isClickable = false
        continueButton?.isClickable = false
        countryCancelIcon?.isClickable = false
        bankCancelIcon?.isClickable = false
        continueButton?.alpha = 0.4f
        loadingAnimation?.visibility = View.VISIBLE

        // Polling stops before the identification session starts.
        gallazaMainViewModel.getBankVerificationSessionUseCase().stopPolling()

        // Throws NullPointerException if the settings hold no auth token.
        gallazaMainViewModel.startIdentificationSessionToAPIUseCase.start(
            true,
            gallazaMainViewModel.gallazaSettings.authToken!!,
            gallazaMainViewModel.disposables,
            AuthFlowCallback(this, 2)
        )
    }
}
