/*
 * Shows the MFA method choices for a one-time-code login and wires the listeners that handle
 * selection, touch, continue and back. onViewCreated takes the activity-scoped flow view model and
 * binds the views into public lateinit fields, which the listener classes read through their
 * fragment reference. It also turns each code receiving option into an MFAMethodClass for the
 * spinner. Back presses, from the system or the on-screen button, post a providerLoginBack event
 * on the view model's navigation, and the continue listener later adds its own callback to block
 * them during submission.
 */
package app.flow3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodClass
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodGeneral
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodSecurityQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAOneTimeCode
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.adapter.MfaMethodSpinnerAdapter
import app.ui.appbar.GallazaAppBarFragmentAlt
import io.p100.app.R
import ui.click.ViewClickBinder

class MfaMethodSelectionFragment : GallazaAppBarFragmentAlt() {
    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val CLASS_MARKER = 0
    }


    lateinit var backButtonV2: ImageView

    /**
     * Handed to the base class; the callback below logs the press and then posts the back
     * navigation event.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backCallback
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gallaza_fragment_mfa_method_selection_v2, container, false)
    }

    lateinit var mfaMethodSelectionMethodSpinner: Spinner

    lateinit var mfaContinueButton: Button

    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    lateinit var loadingSpinner: LottieAnimationView
    lateinit var languageSelectionButton: AppCompatImageView

    /**
     * Created enabled; it reads gallazaMainViewModel, which is only assigned in onViewCreated.
     */
    private val backCallback = object : OnBackPressedCallback(true) {

        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAMETHODSELECTION.tag, "backButtonPressed")
            gallazaMainViewModel.navigation.providerLoginBack.value = Event(true)
        }
    }


    /**
     * Stays null until onViewCreated copies the view model's handler, so the safe calls skip
     * logging before that, and skip all logging if the handler itself is null.
     */
    internal var loggingUseCase : GallazaInternalLoggingHandlerUseCase? = null

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAMETHODSELECTION.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAMETHODSELECTION.tag, "onResume")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment, its listeners and the activity's other
        // fragments share one instance, including cameraSessionController and userDetailsStore.
        gallazaMainViewModel = ViewModelProvider(requireActivity())[GallazaFlowViewModel::class.java]

        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler

        val titleTextView: TextView = view.findViewById(R.id.gallaza_textview_common_information_title)

        val descriptionTextView: TextView =
            view.findViewById(R.id.gallaza_textview_common_information_description)

        mfaMethodSelectionMethodSpinner = view.findViewById(R.id.gallaza_spinner_provider_mfa_method)

        val methodHint: TextView = view.findViewById(R.id.gallaza_textview_mfa_method_hint)

        loadingSpinner = view.findViewById(R.id.gallaza_lottie_animation_loading_method_selection)

        mfaContinueButton = view.findViewById(R.id.gallaza_button_mfa_method_continue)
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)

        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)

        // This only ever shows the button; when selection isn't needed, the layout's own
        // visibility stays.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton.visibility = View.VISIBLE
        }

        // Posts the same event as backCallback but without the backButtonPressed log entry.
        ViewClickBinder.bind(backButtonV2) {
            gallazaMainViewModel.navigation.providerLoginBack.value = Event(true)
        }

        languageSelectionButton.setOnClickListener(GallazaTagClickListener(this))
        // Listeners get this fragment and read its fields when fired, so every field they use is
        // assigned above before they are attached.
        mfaContinueButton.setOnClickListener(MfaContinueClickListener(this))

        val loginResponseNullable: MiraliaLoginResponse? =
            gallazaMainViewModel.cameraSessionController?.getMiraliaLoginResponse()

        val mutableList: MutableList<MFAMethodClass> = ArrayList<MFAMethodClass>()

        // For any other response type mfaMethods keeps its empty default, so the spinner gets no
        // items and no selection is made.
        if (loginResponseNullable is MiraliaMFAOneTimeCode) {

            // The !! throws if a one-time-code response carries no option list.
            for (cod in loginResponseNullable.codeReceivingOptions!!) {

                // Matching is case-sensitive, and question is checked before password, so an
                // option such as "password question" becomes a security question; only the general
                // case keeps the raw option text.
                if (cod.contains("question", false)) {
                    mutableList.add(
                        MFAMethodSecurityQuestion(
                            "question",
                            R.string.gallaza_mfa_method_selection_view_mfa_method_security_question_title_v2,
                            MFAMethodEnum.QUESTION
                        )
                    )
                } else if (cod.contains("password", false)) {
                    mutableList.add(
                        MFAMethodCode(
                            "password",
                            R.string.gallaza_mfa_method_selection_view_mfa_method_code_title_v2,
                            MFAMethodEnum.MFA_RESPONSE_CODE_METHOD
                        )
                    )
                } else {
                    mutableList.add(
                        MFAMethodGeneral(
                            "general",
                            null,
                            cod,
                            MFAMethodEnum.MFA_RESPONSE_CODE_METHOD
                        )
                    )

                }
            }

            // Stored as a read-only copy; MfaMethodSelectedListener indexes this same list by
            // spinner position, so its order must match the adapter's.
            this.mfaMethods = mutableList.toList()

        }

        val spinner: Spinner = mfaMethodSelectionMethodSpinner

        val context: Context = requireContext()
        val methods = this.mfaMethods
        val adapter = MfaMethodSpinnerAdapter(context, methods)
        spinner.setAdapter(adapter)



        // Selection stores the method and enables continue, while touch only highlights the
        // spinner.
        spinner.setOnItemSelectedListener(MfaMethodSelectedListener(this))
        spinner.setOnTouchListener(SpinnerTouchListener(this))

        view.let {
            // partnerInfo is null when identificationUserDetailsService is absent.
            applyPartnerInfo(
                partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo,
                view = it
            )
        }

    }

    var mfaMethods: List<MFAMethodClass> = emptyList()

}
