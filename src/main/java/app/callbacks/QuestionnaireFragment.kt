/*
 * Runs a questionnaire screen that shows one section at a time. Each time the section changes,
 * setupQuestionnaire builds a new QuestionnaireAdapter for the RecyclerView and loads that
 * section's stored answers into it. The continue and back controls first save the adapter's
 * answers into GallazaFlowViewModel, then ask QuestionnaireViewModel to move. Going back from the
 * first section confirms closing the flow, and going past the last section submits the answers.
 * updateSectionNumber recounts the sections visible under the current answers, clears hidden ones
 * and refreshes the position label. onViewCreated relies on onCreate having already set
 * gallazaMainViewModel.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.questionnaire.evaluateSection
import app.questionnaire2.QuestionnaireAdapter
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.measurement.h6_2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.country.CountryItem
import gallaza.config.value.ConfigValue
import io.p100.app.R
import questionnaire.QuestionnaireViewModel
import ui.click.ViewClickBinder

/**
 * Shows one questionnaire section at a time and moves between sections. The current section, its
 * index and the skip count live in QuestionnaireViewModel. Answers live in GallazaFlowViewModel.
 */
internal class QuestionnaireFragment : GallazaAppBarFragmentAlt() {

    /**
     * The callback is created enabled, so the system back gesture is handled here and takes the
     * same path as the on-screen back button.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {

        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() = handleBackPress()
    }

    /**
     * Assigned in onCreate from the host activity. Every method below dereferences it, so none may
     * run before onCreate.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Assigned in onViewCreated from the activity's view model store, so the current section and
     * its index outlive this fragment's view.
     */
    lateinit var questionnaireViewModel: QuestionnaireViewModel

    /**
     * Taken from gallazaMainViewModel in onCreate. It may be null, so every log call goes through
     * a safe call.
     */
    var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    private lateinit var scrollView: NestedScrollView
    private lateinit var commonInformationTitle: TextView
    private lateinit var commonInformationDescription: TextView
    private lateinit var questionnaireSectionTitle: TextView
    private lateinit var questionnaireSectionDescription: TextView
    private lateinit var questionnaireRecyclerView: RecyclerView
    lateinit var backButtonV2: ImageView
    lateinit var continueButton: Button
    private lateinit var loadingAnimation: LottieAnimationView
    private lateinit var viewHolder: ConstraintLayout
    private lateinit var viewHolderMask: ConstraintLayout
    private lateinit var sectionNumbersTitle: TextView

    /**
     * The same instance observes expirationEvents and is handed to CallbacksHelper, so both paths
     * share one timer object.
     */
    private val gallazaObserver = ExpirationCountDownTimer(this)

    /**
     * Replaced on every setupQuestionnaire call. Until the first call it is null, and the `!!`
     * uses in the navigation handlers would throw.
     */
    var adapter: QuestionnaireAdapter? = null

    /**
     * The country list that is passed to every adapter built by setupQuestionnaire.
     */
    private var sections: List<CountryItem>? = null

    /**
     * Does nothing while backButtonV2 is not clickable. The section's answers are saved before
     * moving so they can be restored on return. It needs currentSection, its key and adapter to be
     * non-null, or `!!` throws.
     */
    internal fun handleBackPress() {
        if (backButtonV2.isClickable) {
            with(questionnaireViewModel) {
                gallazaMainViewModel.saveAnswers(currentSection!!.key!!, adapter!!.answers)

                // The `&&` short-circuits, so moveBack is not called at index 0. When sectionIndex
                // is 0, or moveBack returns false, the else branch asks the activity's close
                // dialog to confirm.
                if (sectionIndex > 0 && moveBack(gallazaMainViewModel.getAllAnswers())) {
                    loggingHandler?.logEvent(
                        GallazaLoggingTypeEnum.QUESTIONNAIRE.tag,
                        "onBackPressed"
                    )
                    setupQuestionnaire()
                } else {
                    loggingHandler?.logEvent(
                        GallazaLoggingTypeEnum.QUESTIONNAIRE.tag,
                        "onClosePressed"
                    )
                    (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
                }
            }
        }
    }

    /**
     * Saves the current answers, walks every section of the questionnaire to count the visible
     * ones that have questions, and writes "current/total" into sectionNumbersTitle.
     */
    internal fun updateSectionNumber() {
        with(questionnaireViewModel) {
            currentSection?.key?.let { key ->
                gallazaMainViewModel.saveAnswers(key, adapter!!.answers)
            }

            // Example: one unconditioned section with questions, one conditional section that
            // evaluates visible and has questions, and one that evaluates hidden. The count
            // becomes 2, and with skippedCount 0 the label reads "1/2".
            var sectionNumberIndex = 0
            gallazaMainViewModel.getAllAnswers().apply {
                if (questionnaire?.sections != null) {
                    questionnaire!!.sections!!.forEach { section ->
                        if (section.condition.isNullOrEmpty() && collectQuestions(section, this).isNotEmpty()) {
                            sectionNumberIndex += 1
                        } else {
                            // Reached for conditional sections, and also for unconditioned ones
                            // with no questions. A visible section without questions is not
                            // counted, and a null result changes nothing.
                            val isSectionVisible = section.evaluateSection(this)

                            if (isSectionVisible == true && collectQuestions(section, this).isNotEmpty()) {
                                sectionNumberIndex += 1
                            } else if (isSectionVisible == false) {
                                // Hidden sections lose their stored answers
                                this[section.key]?.clear()
                                // The cleared map is written to both the user details store and
                                // the internal settings. Otherwise setupQuestionnaire, which reads
                                // either source, could bring back answers from a hidden section.
                                gallazaMainViewModel.userDetailsStore.update(this)
                                gallazaMainViewModel.gallazaInternalSettings.answers = this
                            }
                        }
                    }
                }
            }

            (skippedCount + 1).toString().let { sectionNumber ->
                sectionNumbersTitle.text = "$sectionNumber/$sectionNumberIndex"
            }
        }
    }

    /**
     * Builds a fresh adapter for the current section and resets its questions, validity and
     * answers. It then refreshes the titles, the section label and the back icon. Callers must
     * have moved the view model to the target section first.
     */
    internal fun setupQuestionnaire() {
        val adapterLinearLayoutManager = LinearLayoutManager(activity)

        QuestionnaireAdapter(requireActivity(), gallazaMainViewModel, questionnaireViewModel, layoutInflater, sections).also {
            adapter = it
        }.also { adapter ->
            questionnaireRecyclerView.adapter = adapter

            questionnaireRecyclerView.layoutManager = adapterLinearLayoutManager
            // Lets the adapter scroll the page to its bottom, for example when it grows.
            adapter.scrollListener = QuestionnaireAdapter.ScrollListener { scrollView.fullScroll(View.FOCUS_DOWN) }

            // The continue button follows the adapter's validity events. A new observer is added
            // for each new adapter.
            adapter.validityLiveData?.observe(viewLifecycleOwner, EventObserver { isValid ->
                continueButton.isEnabled = isValid
            })

            // The scroll to the top is delayed by 200 ms so it runs after the new items have been
            // laid out.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollView.fullScroll(View.FOCUS_UP)
            }, 200)

            with(questionnaireViewModel) {
                val userDetailsStoreAnswerMap = gallazaMainViewModel.getAllAnswers()
                val internalSettingsAnswerMap = gallazaMainViewModel.gallazaInternalSettings.answers

                // Stored answers for the section come from the user details store when it holds a
                // non-empty map for the key. Failing that they come from the internal settings,
                // and otherwise start empty. The result is copied so the adapter never edits the
                // stored map.
                val sectionAnswers: MutableMap<String, Map<String, ConfigValue>> = when {
                    userDetailsStoreAnswerMap[currentSection?.key].isNullOrEmpty().not() -> {
                        userDetailsStoreAnswerMap[currentSection?.key] ?: mutableMapOf()
                    }

                    internalSettingsAnswerMap[currentSection?.key].isNullOrEmpty().not() -> {
                        internalSettingsAnswerMap[currentSection?.key] ?: mutableMapOf()
                    }

                    else -> mutableMapOf()
                }.toMutableMap()

                val mainScreenAnswerMap = gallazaMainViewModel.getAllAnswers()
                // The questions are collected against all answers saved so far, so earlier answers
                // decide which questions appear.
                val questions = collectQuestions(null, mainScreenAnswerMap)
                if (adapter != null) {
                    val allQuestions = currentSection?.questions
                    adapter.section = currentSection
                    adapter.allQuestions = allQuestions?.let { ArrayList(it) }
                    adapter.questions = ArrayList(questions)
                    // Validity is rebuilt from nothing. Non-required questions start valid and
                    // required ones invalid, until the adapter reports otherwise.
                    adapter.validity = LinkedHashMap()
                    // Questions that are not required count as valid from the start
                    adapter.questions?.forEach { question ->
                        adapter.validity[question.key] = question.required != true
                    }
                    // The first argument is true only when no collected question is required.
                    h6_2.a(adapter.questions!!.firstOrNull { it.required == true } == null, adapter.validityLiveData)
                    adapter.answers = LinkedHashMap(sectionAnswers)
                    adapter.notifyDataSetChanged()
                }

                questionnaireSectionTitle.text = currentSection?.title
                questionnaireSectionDescription.text = currentSection?.description

                // Called after adapter.answers is set. That way its save step stores this
                // section's loaded answers under the new key, not an empty or earlier map.
                updateSectionNumber()

                // A back arrow from the second section on, and a close icon on the first, which
                // matches where handleBackPress closes instead.
                when (sectionIndex > 0) {
                    true -> R.drawable.gallaza_ic_navigation_back_v2
                    else -> R.drawable.gallaza_ic_language_selection_close_button
                }.let { backButtonDrawable ->
                    backButtonV2.setImageResource(backButtonDrawable)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_questionnaire_fragment, container, false)
    }

    /**
     * Dismisses any dialog the adapter still holds so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        adapter?.dialog?.dismiss()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so it is shared with other screens of the flow and survives this
        // view being recreated.
        questionnaireViewModel = requireActivity().viewModels<QuestionnaireViewModel>().value
        // Every country, for the country questions' pickers (as the phone verification screen lists them).
        sections = com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum.entries.map { app.country.CountryMapper.toCountryItem(requireActivity(), it) }

        commonInformationTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        commonInformationDescription = view.findViewById(R.id.gallaza_textview_common_information_description)
        questionnaireSectionTitle = view.findViewById(R.id.gallaza_textview_questionnaire_section_title)
        questionnaireSectionDescription = view.findViewById(R.id.gallaza_textview_questionnaire_section_description)
        questionnaireRecyclerView = view.findViewById(R.id.gallaza_recyclerview_questionnaire)
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        continueButton = view.findViewById(R.id.gallaza_button_questionnaire_continue)
        loadingAnimation = view.findViewById(R.id.gallaza_lottie_animation_loading)
        viewHolder = view.findViewById(R.id.gallaza_constraintlayout_questionnaire_viewholder)
        viewHolderMask = view.findViewById(R.id.gallaza_constraintlayout_questionnaire_mask)
        scrollView = view.findViewById(R.id.gallaza_scrollview_questionnaire_view)
        sectionNumbersTitle = view.findViewById(R.id.gallaza_tv_questionnaire_section_number)

        // The container is bound to a handler that does nothing.
        ViewClickBinder.bind(viewHolder, object : ViewClickBinder.OnClickHandler {
            override fun onClick() {
                Unit
            }
        })

        ViewClickBinder.bind(backButtonV2, object : ViewClickBinder.OnClickHandler {
            override fun onClick() {
                handleBackPress()
            }
        })

        // Does nothing while the button is not clickable. Like back, it saves the section's
        // answers before asking the view model to move. It needs currentSection, its key and
        // adapter to be non-null.
        ViewClickBinder.bind(continueButton, object : ViewClickBinder.OnClickHandler {
            override fun onClick() {
                if (continueButton.isClickable) {
                    with(questionnaireViewModel) {
                        gallazaMainViewModel.saveAnswers(currentSection!!.key!!, adapter!!.answers)

                        // moveNext answers false when there is no further section, so the
                        // collected answers are submitted.
                        when (moveNext(gallazaMainViewModel.getAllAnswers())) {
                            false -> {
                                gallazaMainViewModel.packAndRequestQuestionnaire()
                            }

                            else -> {
                                loggingHandler?.logEvent(
                                    GallazaLoggingTypeEnum.QUESTIONNAIRE.tag,
                                    "moveNext, section.key ${currentSection?.key}"
                                )

                                setupQuestionnaire()
                            }
                        }
                    }
                }
            }
        })

        questionnaireViewModel.backEvents.observe(viewLifecycleOwner, EventObserver {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "backEvents")
            handleBackPress()
        })

        // Every request state is handed to CallbacksHelper along with the views it toggles, the
        // flow view model and the shared expiration observer. The slots for other screens are
        // passed as null.
        gallazaMainViewModel.uiState.stateLiveData.observe(viewLifecycleOwner) { resultState ->
            CallbacksHelper.processQuestionnaireRequestResultState(
                resultState,
                questionnaireViewModel,
                loadingAnimation,
                viewHolder,
                viewHolderMask,
                continueButton,
                gallazaMainViewModel,
                gallazaObserver,
                null,
                null,
                null,
                null,
                null,
                null,
                requireContext()
            )
        }

        // The questionnaire is fetched when its screen shows without one (the activity's
        // QuestionnaireLoadHandler): first, and again when back from the next screen shows it after
        // the answers were submitted (a success without a questionnaire); the answers are kept in
        // the stores. Until it arrives the screen shows its loading state.
        if (gallazaMainViewModel.uiState.stateLiveData.value.let { it == null || it.status == Status.SUCCESS && it.data == null }) {
            // The state is set to loading after the observer above is registered, so that observer
            // receives it and shows the loading views. The activity event then triggers the fetch.
            gallazaMainViewModel.uiState.stateLiveData.value = Resource.loading(null)
            gallazaMainViewModel.inProcessResults.activityEvent.value = Event(true)
        }

        // A move to the next section scrolls straight back to the top.
        questionnaireViewModel.nextEvents.observe(viewLifecycleOwner, EventObserver {
            scrollView.smoothScrollTo(0, 0)
        })

        gallazaMainViewModel.expirationEvents.observe(viewLifecycleOwner, gallazaObserver)

        // Main screen events are handled by MainScreenCallback, which is given this fragment and
        // 0.
        gallazaMainViewModel.mainScreenEvents.observe(viewLifecycleOwner, EventObserver(MainScreenCallback(this, 0)))

        // Camera permission results are passed on to the host activity, which casts and throws if
        // the host is any other type.
        gallazaMainViewModel.cameraPermissionHelper?.permissionEvents?.observe(
            viewLifecycleOwner,
            EventObserver { isGranted -> (activity as GallazaMainActivity).onCameraPermissionEvent(isGranted) })

        // A file picked for a file question (UploadResultHandler) is uploaded and becomes its answer.
        gallazaMainViewModel.cameraPermissionHelper?.resultLiveData?.observe(viewLifecycleOwner, EventObserver(UriSelectedCallback(this)))

        // Applies the partner info from the user details service to this view. The info may be
        // absent when the service is null.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)

        // The first-section close icon. setupQuestionnaire replaces it based on sectionIndex.
        backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
    }

    override fun onResume() {
        super.onResume()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onResume")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onViewCreated, so both fields are set before any observer there
        // uses them. The cast throws if the host is not GallazaMainActivity.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        // Read once here, so a handler the view model sets later is not picked up.
        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }
}
