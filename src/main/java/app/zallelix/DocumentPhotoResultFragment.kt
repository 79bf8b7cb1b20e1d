/*
 * Shows a captured document photo with one or two question cards, plus retake, next and back
 * controls that hand off to small listener classes. onCreateView inflates the layout and binds
 * every view field, so it must run before onViewCreated, which uses the lateinit fields.
 * onViewCreated then builds ValidationDialogs and PhotoResultViews and registers LiveData
 * observers tied to the view lifecycle. These observers feed the views through the helper classes.
 * The fragment's mainHandler is shared with those helpers for delayed work, and onDestroyView
 * clears its queue together with the result dialog.
 */
package app.zallelix

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.github.ybq.android.spinkit.SpinKitView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.observeOnce
import io.p100.app.R
import androidx.activity.OnBackPressedCallback
import animations.fadeIn
import app.authflow.ValidationDialogs
import ui.click.bind
import unnamed.LogMessageFormatter
import documentanalysis.ui.DocumentAnalysisHandler
import documentanalysis.ui.PhotoResultViews

/**
 * Shows the captured document photo together with the result questions
 */
internal class DocumentPhotoResultFragment : GallazaCaptureFragment() {

    /**
     * Lateinit view fields are assigned only in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documentPhotoImageViewV2: ImageView
    lateinit var photoResultCardView: CardView

    lateinit var retakeButtonTextViewV2: TextView
    lateinit var backImage: ImageView
    lateinit var retakeButton: ImageView
    /** Built per view in onViewCreated, dropped in onDestroyView. */
    var validationDialogs: ValidationDialogs? = null
    /**
     * Assigned in onViewCreated and nulled in onDestroyView; the non-null assertion in
     * onViewCreated relies on the assignment just above it.
     */
    var photoResultViews: PhotoResultViews? = null

    /**
     * These nullable fields are written from findViewById and read with safe calls, so a view
     * absent from the layout turns updates into no-ops.
     */
    @JvmField var contentLayout: ConstraintLayout? = null

    @JvmField var question1TitleView: TextView? = null
    @JvmField var question1IconView: ImageView? = null
    var question2TitleView: TextView? = null
    @JvmField var loadingView: SpinKitView? = null
    @JvmField var question1CardView: CardView? = null
    var question2CardView: CardView? = null
    var poweredByGallazaContainer: CardView? = null
    @JvmField var documentTitleView: TextView? = null
    /**
     * Overwritten with isRectangleVisibleInCamera whenever StatusTextOrClickHandler receives a
     * step state; it is true until the first state arrives.
     */
    @JvmField var canSkipAnalysis = true
    /**
     * Main-looper handler that DelayedActionRunnable and StepChangeHandler post delayed tasks to;
     * onDestroyView removes every pending post so none runs after the view is gone.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Enabled from construction and exposed through getBackPressedCallback; every back press is
     * routed to handleBackPressed.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gallaza_fragment_document_photo_result_with_questions_v2,
            container,
            false
        ).apply {
            documentPhotoImageViewV2 =
                findViewById(R.id.gallaza_imageview_document_photo_result_image)

            photoResultCardView = findViewById(R.id.gallaza_cardview_photo_result)
            retakeButtonTextViewV2 =
                findViewById(R.id.gallaza_textview_photo_result_retake_button_title)

            backImage = findViewById(R.id.gallaza_imageview_common_back_button)
            // nextButton is not declared in this class, so this assigns an inherited member.
            nextButton = findViewById(R.id.gallaza_button_photo_result_next_step)
            retakeButton = findViewById(R.id.gallaza_imageview_photo_result_retake_photo)

            // contentLayout and loadingView are swapped by ProcessingStateObserver while a photo
            // is being processed.
            contentLayout = findViewById(R.id.gallaza_constraintlayout_photo_result_viewholder_without_buttons)
            loadingView = findViewById(R.id.gallaza_spinkitview_photo_result_loading_photo)
            question1TitleView = findViewById(R.id.gallaza_textview_photo_result_question_1_title)
            question1IconView = findViewById(R.id.gallaza_iv_photo_result_question_1_icon)
            question2TitleView = findViewById(R.id.gallaza_textview_photo_result_question_2_title)
            question2CardView = findViewById(R.id.gallaza_cardview_photo_result_question_2)
            question1CardView = findViewById(R.id.gallaza_cardview_photo_result_question_1)
            poweredByGallazaContainer = findViewById(R.id.gallaza_cardview_photo_result_powered_by_gallaza_container)
            documentTitleView = findViewById(R.id.gallaza_document_photo_result_title)

        }
    }

    override fun onDestroyView() {
        // The dialog is cancelled before its owner reference is dropped, so it does not stay on
        // screen after the view is gone.
        photoResultViews?.dialog?.cancel()
        photoResultViews = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        (activity as GallazaMainActivity).setSupportActionBar(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both helpers are built here because they need requireContext and viewLifecycleOwner,
        // which are only usable once a view exists.
        validationDialogs = ValidationDialogs(requireContext(), viewLifecycleOwner, layoutInflater, gallazaMainViewModel)
        photoResultViews = PhotoResultViews(gallazaMainViewModel, view, layoutInflater, viewLifecycleOwner, requireContext())
        poweredByGallazaContainer?.visibility = View.INVISIBLE



        // The back icon takes a plain click listener, while retake and next go through bind.
        backImage.setOnClickListener(FragmentClickListener(this))

        retakeButton.bind(RetakeClickListener(this))

        nextButton.bind(NextStepClickListener(this))

        retakeButton.fadeIn()
        retakeButtonTextViewV2.fadeIn()
        nextButton.fadeIn()

        with(gallazaMainViewModel.mainState) {

            // Type 0 selects the question-title branch of StatusTextOrClickHandler, which casts
            // its target back to this fragment.
            currentStepState.observe(
                viewLifecycleOwner,
                Observer(StatusTextOrClickHandler(this@DocumentPhotoResultFragment, 0))
            )
        }

        gallazaMainViewModel.documentSkipped.observe(viewLifecycleOwner, EventObserver(FlagObserverLambda(this)))

        // Loading state swaps the content for the spinner, and Success state schedules the UI
        // update.
        cameraCroppingViewModel.identificationState.observe(viewLifecycleOwner, Observer(ProcessingStateObserver(this)))

        photoResultViews!!.apply {
            // The analysis results are observed with the lifecycle owner held by PhotoResultViews
            // and handled by a DocumentAnalysisHandler bound to the same instance.
            presenter.storeDocumentAnalyzationData.run {
                analysisResults.observe(lifecycleOwner, Observer(DocumentAnalysisHandler(this@apply)))
            }
        }
        // observeOnce registers the continue event observer for a single delivery.
        gallazaMainViewModel.continueEvent.observeOnce(viewLifecycleOwner, EventObserver(ContinueEventHandler(this)))

        // StepChangeHandler receives the validation step and skip choice, and ResultEventSender is
        // the second callback, which reports the step and restarts capture.
        validationDialogs?.observeResults(StepChangeHandler(this), ResultEventSender(this))
    }

    fun handleBackPressed() {
        // The current step name is logged before the back action is resolved.
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, LogMessageFormatter.format("onBackPressedResult - ", currentStep.name))

        // CloseSDK confirms the activity's close-app use case, NavigateToProviderSelection posts
        // Event(true) to navigation, and any other result falls through to the activity's back
        // handler.
        when (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            else -> (activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
        }
    }

    override fun retake() {
        super.retake()
        // Free the bitmap of the previously shown photo
        documentPhotoImageViewV2.drawingCache?.run {
            // The isRecycled check keeps a repeated retake from recycling the same bitmap twice.
            if (!isRecycled) {
                recycle()
            }
        }
    }

}
