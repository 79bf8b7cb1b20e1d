/*
 * A document selection screen. In onCreate it takes the flow view model and logging handler from
 * the host activity. In onViewCreated it binds the views and observes documentFlows through
 * AdapterSetter, which builds the list adapter with this fragment as its selectionViewModel.
 * highlightItem records the chosen item, styles it, and enables the continue button. A continue
 * tap reaches onContinueClicked through RetryDialogHandler type 0; it locks the controls, shows
 * the loading mask, and hands the selected document to the activity's selectDocumentUseCase.
 * resetItemStyle undoes the highlight and runs on view creation and on every pause.
 */
package app.gallaza.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MainScreenCallback
import app.flow4.DocumentFlow
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.sms.SmsCallbackHandler
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import androidx.core.content.ContextCompat
import io.p100.app.R
import ui.click.setOnSafeClickListener

class DocumentSelectionFragment : GallazaAppBarFragmentAlt() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    var documentsRecyclerView: RecyclerView? = null
    var backButton: AppCompatImageView? = null
    var languageButton: AppCompatImageView? = null
    var maskLayout: ConstraintLayout? = null

    /**
     * These four fields remember the last highlighted item so that resetItemStyle can restore it
     * and onContinueClicked can submit it.
     */
    var selectedContext: Context? = null
    var selectedDocument: DocumentFlow? = null
    var itemView: View? = null
    var selectedTitleView: GallaZaTextView? = null

    var continueButton: Button? = null
    var loadingAnimation: LottieAnimationView? = null

    lateinit var tvInformationTitleV2: TextView

    lateinit var tvInformationDescriptionV2: TextView

    var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    // highlights the selected document item and enables the continue button
    fun highlightItem(
        item : DocumentFlow,
        titleView : GallaZaTextView,
        context : Context,
        itemView : View
    ) {
        // The selection is stored before styling, so a later continue tap submits this item even
        // if a different row was highlighted before it.
        this.selectedDocument = item
        this.selectedContext = context
        this.itemView = itemView
        this.selectedTitleView = titleView

        titleView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.gallazaDocumentSelectionViewRecyclerViewItemHighlightedTextColor
            )
        )

        titleView.setCustomFont(context, "hkgrotesk_bold.ttf", null)
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.gallazaDocumentSelectionViewRecyclerViewItemHighlightedBackgroundColor
            )
        )

            // The continue button becomes usable only here; onContinueClicked reverses these
            // settings after a tap.
            continueButton?.setBackgroundResource(R.drawable.gallaza_ic_gradient_button_background)
            continueButton?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gallazaDocumentSelectionViewContinueButtonEnabledTextColor
                )
            )
            continueButton?.setEnabled(true)
            continueButton?.setAlpha(1.0f)
    }

    /** continue button click handler */
    fun onContinueClicked() {

        // Requires highlightItem to have run first, because selectedDocument is dereferenced with
        // !! when it is submitted and null throws NullPointerException.
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
            "continueButtonPressed"
        )

        // Both back and continue are made unclickable so that no second tap can navigate or submit
        // while the selection is processed.
        backButton?.setClickable(false)
        backButton?.setFocusable(false)

        continueButton?.setClickable(false)
        continueButton?.setFocusable(false)

        continueButton?.setEnabled(false)
        continueButton?.setAlpha(0.4f)



        // The mask and the loading animation both stay visible until resetItemStyle hides the mask
        // again.
        loadingAnimation?.setVisibility(View.VISIBLE)
        maskLayout?.setVisibility(View.VISIBLE)

        (activity as GallazaMainActivity).selectDocumentUseCase.selectDocument(selectedDocument!!)

    }

    /**
     * Hides the mask and restores the last highlighted title's color, font and row background. It
     * leaves selectedDocument and the continue button state unchanged.
     */
    fun resetItemStyle() {
        maskLayout?.setVisibility(View.GONE)
        //back to normal
        selectedTitleView?.setTextColor(
            ContextCompat.getColor(
                selectedContext!!,
                R.color.gallazaDocumentSelectionViewRecyclerViewItemTitleTextColor
            )
        )
        // Like the call above, this is skipped via ?. when no item has been highlighted yet; with
        // a null receiver, selectedContext!! is never evaluated.
        selectedTitleView?.setCustomFont(selectedContext, "hkgrotesk_regular.ttf", null)

        itemView?.setBackgroundResource(R.drawable.gallaza_custom_country_recyclerview_item_background)
    }

    /**
     * The view IDs looked up here must exist in the layout inflated by onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // find all xml related views
        maskLayout =
            view.findViewById(R.id.gallaza_constraintlayout_documents_selection_recycler_view_mask)
        documentsRecyclerView =
            view.findViewById(R.id.gallaza_recyclerview_documents_selection)
        languageButton =
            view.findViewById<AppCompatImageView>(R.id.gallaza_imageview_language_selection_button)

        // These are lateinit, so a missing ID makes findViewById return null and the assignment
        // throws.
        tvInformationTitleV2 =
            view.findViewById<TextView>(R.id.gallaza_textview_common_information_title)
        tvInformationDescriptionV2 =
            view.findViewById<TextView>(R.id.gallaza_textview_common_information_description)

        continueButton =
            view.findViewById<Button>(R.id.gallaza_button_document_selection_continue)

        loadingAnimation =
            view.findViewById<LottieAnimationView>(R.id.gallaza_lottie_animation_loading)
        backButton =
            view.findViewById<AppCompatImageView>(R.id.gallaza_imageview_common_back_button)




        tvInformationTitleV2.text =
            getString(R.string.gallaza_documents_selection_view_information_title_v2)

        tvInformationDescriptionV2.text =
            getString(R.string.gallaza_documents_selection_view_information_description_v2)

        //adjusting UI icon depending on the way you arrived to this screen
        if (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction() === HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection) {
            // When the screen was reached from a camera session's back action, the back icon
            // becomes a close icon; otherwise the layout default is kept.
            backButton?.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }

        val layoutManager = LinearLayoutManager(context)
        documentsRecyclerView?.setLayoutManager(layoutManager)

        // On first creation nothing is highlighted, so in practice this call only hides the mask.
        resetItemStyle()

        //simple adapterSetter
        val adapterSetter = AdapterSetter(this)

        // Bound to the view lifecycle, so updates stop when the view is destroyed; each new list
        // rebuilds the adapter.
        gallazaMainViewModel.documentFlows.observe(viewLifecycleOwner, adapterSetter)

        // Click handlers are callback objects that take this fragment and an integer type code.
        languageButton?.let { it.setOnSafeClickListener(MainScreenCallback(this, 2)) }

        backButton?.let {
            it.setOnSafeClickListener(
                SmsCallbackHandler(
                    this,
                    1
                )
            )
        }
        // Type 0 makes RetryDialogHandler call onContinueClicked.
        continueButton?.let {
            it.setOnSafeClickListener(
                RetryDialogHandler(
                    this,
                    0
                )
            )
        }


        // partnerInfo is read through ?. and may be null when no user details service is present.
        applyPartnerInfo(
            partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo,
            view = view
        )


        // Without this flag the language button keeps the visibility set in the layout.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageButton?.setVisibility(View.VISIBLE)
        }

        // In navigate-on-selection mode the continue button is hidden but still takes up its
        // layout space, because INVISIBLE is used rather than GONE.
        if (gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.gallazaDocumentSelectionType === GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION) {
            continueButton?.setVisibility(View.INVISIBLE)
        }

    }

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       // The host must be GallazaMainActivity or the cast throws; onCreate runs before
       // onViewCreated, which reads this.
       gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel



       // Cached in a nullable field, so logging calls elsewhere use ?. and are skipped when no
       // handler exists.
       val loggingHandler2 =
           gallazaMainViewModel.gallazaLoggingHandler
       loggingHandler = loggingHandler2

    }

    /**
     * The layout is inflated unattached, and the fragment framework adds it to the container.
     */
    override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
    ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.gallaza_activity_main_v2, container, false)
    }

    /**
     * Logs after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag, "onDestroy")

    }

    /**
     * Clears the highlight when leaving the screen, so the item appears unselected on return,
     * although selectedDocument is still set.
     */
    override fun onPause() {
        super.onPause()

        resetItemStyle()
    }

    /**
     * Logs each time the screen becomes active again, not only on first display.
     */
    override fun onResume() {
        super.onResume()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag, "onResume")

    }

}
