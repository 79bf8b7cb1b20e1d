/*
 * Shows the captcha step of a multi-factor login. It decodes the captcha image from the shared
 * view model's login response, takes the typed answer and submits it with the CAPTCHA method
 * value. All views are bound in onViewCreated, and the watcher and listeners read those lateinit
 * fields, so they depend on that binding having happened first. The watcher enables the continue
 * button only while the field has text. Pressing the button swaps it for a loading animation.
 * System and on-screen back presses share one callback that logs the press and signals the view
 * model.
 */
package app.flow3

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFACaptcha
import io.p100.app.R
import ui.click.ViewClickBinder

class MfaCaptchaFragment : GallazaAppBarFragmentAlt() {

    /**
     * Built with true, so it starts enabled, and it is what getBackPressedCallback returns. The
     * on-screen back button calls the same handleOnBackPressed, so both paths log and navigate
     * alike.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.MFACAPTCHAMETHOD.tag,
                "backButtonPressed",
            )
            // A new Event is posted on every press, so observers of providerLoginBack see each one
            // as a fresh value. This needs onViewCreated to have set mainViewModel.
            mainViewModel.navigation.providerLoginBack.value = Event(true)
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = backCallback

    lateinit var backButton: ImageView

    lateinit var captchaInputField: EditText

    lateinit var captchaHint: TextView

    lateinit var captchaImageView: ImageView

    lateinit var continueButton: Button

    lateinit var loadingAnimation: LottieAnimationView

    lateinit var languageSelectionButton: AppCompatImageView

    lateinit var mainViewModel: GallazaFlowViewModel

    /**
     * Stays null until onViewCreated copies the view model's logging handler. Every use goes
     * through ?., so logging before that is skipped.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View = layoutInflater.inflate(
        R.layout.gallaza_fragment_mfa_captcha_method_v2,
        viewGroup,
        false,
    )

    // androidx.fragment.app.Fragment
    override fun onDestroy() {
        super.onDestroy()
        // Logged after super.onDestroy. The handler is held by the fragment, not the view, so it
        // is still reachable here.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.MFACAPTCHAMETHOD.tag,
            "onDestroy",
        )
    }

    /**
     * Reads captchaInputField, captchaHint and continueButton, so it is attached only after
     * onViewCreated binds them and removed in onDestroyView.
     */
    val inputTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(
            editable: Editable?,
        ) {
            // Reads the field itself rather than editable; this watcher is only attached to that
            // field. Example: deleting the last character leaves "", which hides the hint and
            // disables the button at 0.4 alpha.
            if (captchaInputField.text.toString().isEmpty()) {
                captchaHint.visibility = View.INVISIBLE
                continueButton.isEnabled = false
                continueButton.alpha = 0.4f
                return
            }
            // Any non-empty text, even one space, shows the hint and fully enables the button.
            captchaHint.visibility = View.VISIBLE
            continueButton.isEnabled = true
            continueButton.alpha = 1f
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int,
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int,
        ) {
        }
    }

    // androidx.fragment.app.Fragment
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the old field calling into this fragment once its view is gone. onViewCreated
        // attaches the watcher to each new field.
        captchaInputField.removeTextChangedListener(inputTextWatcher)
    }

    // androidx.fragment.app.Fragment
    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.MFACAPTCHAMETHOD.tag,
            "onResume",
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Scoped to the activity, so this screen shares the same GallazaFlowViewModel, with its
        // navigation and login response, with other fragments of that activity.
        val vm = ViewModelProvider(requireActivity())[GallazaFlowViewModel::class.java]
        mainViewModel = vm
        this.loggingUseCase = vm.gallazaLoggingHandler
        this.backButton = view.findViewById(R.id.gallaza_imageview_common_back_button)
        this.captchaInputField = view.findViewById(R.id.gallaza_et_captcha_method_input_view)
        this.captchaHint = view.findViewById(R.id.gallaza_textview_captcha_hint)
        this.captchaImageView = view.findViewById(R.id.gallaza_imageview_captcha_image)
        this.continueButton = view.findViewById(R.id.gallaza_button_captcha_continue)
        this.loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading_captcha)
        val findViewById =
            view.findViewById<AppCompatImageView>(R.id.gallaza_imageview_language_selection_button)
        val appCompatImageView = findViewById
        this.languageSelectionButton = appCompatImageView
        captchaInputField.addTextChangedListener(inputTextWatcher)
        ViewClickBinder.bind(backButton) { backCallback.handleOnBackPressed() }
        appCompatImageView.setOnClickListener {
            // Stores this fragment's tag in the shared navigation state before requesting language
            // selection.
            mainViewModel.navigation.languageSelectionTag = tag
            mainViewModel.navigation.requestLanguageSelection(true)
        }
        continueButton.setOnClickListener {
            if (!loadingAnimation.isAnimating) {
                loadingAnimation.playAnimation()
            }
            loadingAnimation.visibility = View.VISIBLE
            // Disabled and at alpha 0, the button cannot send the answer twice. Only new input
            // through the watcher enables it again.
            continueButton.isEnabled = false
            continueButton.alpha = 0f
            // Sends the typed text as is, without trimming, together with the host activity cast
            // to GallazaMainActivity.
            mainViewModel.submitMfaResponse(MFAMethodEnum.CAPTCHA.value, captchaInputField.text.toString(), requireActivity() as GallazaMainActivity)
        }
        captchaInputField.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            captchaInputField.context.hideKeyboardHardcoded(
                isFocused,
            )
        }
        // Only ever made visible here; otherwise the button keeps its layout visibility.
        if (mainViewModel.isLanguageSelectionNeeded) {
            appCompatImageView.visibility = View.VISIBLE
        }
        val loginResponse = mainViewModel.cameraSessionController?.getMiraliaLoginResponse() as MiraliaMFACaptcha
        if (loginResponse.captchaImage != null) {
            // The captcha image arrives as a Base64-encoded bitmap
            val decode = Base64.decode(loginResponse.captchaImage, 0)
            captchaImageView.setImageBitmap(
                BitmapFactory.decodeByteArray(decode, 0, decode.size)
            )
        }
        applyPartnerInfo(
            mainViewModel.identificationUserDetailsService?.partnerInfo,
            view,
        )
    }

    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val CLASS_MARKER = 0
    }
}
