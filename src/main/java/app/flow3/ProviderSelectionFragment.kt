/*
 * Lists providers from the shared view model, filters them through a search field and routes back
 * presses either to the questionnaire or out of the flow. onViewCreated binds every view, builds
 * the adapter and listeners, and last starts observing providerListLiveData. The search listener
 * and the static back handler use the lateinit fields directly, so they rely on that binding
 * having happened. ProviderSearchListener reads providers and rewrites providerListAdapter's
 * items. handler is shared state whose pending work is cleared in onDestroy.
 */
package app.flow3

import adapters.ProviderListAdapter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import io.p100.app.R
import ui.click.ViewClickBinder

class ProviderSelectionFragment : GallazaAppBarFragmentAlt() {

    /**
     * Both the system back key and the on-screen back button end in handleBackNavigation.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackNavigation(this@ProviderSelectionFragment)
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = backCallback

    lateinit var backButton: ImageView

    lateinit var providerRecyclerView: RecyclerView

    lateinit var informationLayout: ConstraintLayout

    lateinit var maskLayout: ConstraintLayout

    lateinit var tvInformationTitle: TextView

    lateinit var tvInformationDescription: TextView

    lateinit var selectProviderHint: TextView

    lateinit var languageSelectionButton: AppCompatImageView

    lateinit var searchView: SearchView

    lateinit var mainViewModel: GallazaFlowViewModel

    /**
     * Null until onViewCreated assigns it; ?. skips logging before that.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    lateinit var providerListAdapter: ProviderListAdapter

    /**
     * ProviderSearchListener does nothing while this is null.
     */
    var providers: List<Provider>? = null
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // androidx.fragment.app.Fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.gallaza_fragment_provider_selection_v2, container, false)

    // androidx.fragment.app.Fragment
    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERSELECTION.tag, "onDestroy")
        // A null token removes every pending callback and message, so none runs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Made once per fragment instance and reused for each new view. LiveData drops it when the
     * viewLifecycleOwner it was observed with is destroyed.
     */
    val providersObserver = ProviderListObserver(this)

    // androidx.fragment.app.Fragment
    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERSELECTION.tag, "onResume")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val vm = ViewModelProvider(requireActivity())[GallazaFlowViewModel::class.java]
        mainViewModel = vm
        this.loggingUseCase = vm.gallazaLoggingHandler
        this.backButton = view.findViewById(R.id.gallaza_imageview_common_back_button)
        this.selectProviderHint = view.findViewById(R.id.gallaza_textview_provider_select_hint)
        this.providerRecyclerView = view.findViewById(R.id.gallaza_recyclerview_provider_selection_select)
        this.informationLayout = view.findViewById(R.id.gallaza_constraintlayout_common_information)
        this.searchView = view.findViewById(R.id.gallaza_searchview_select_provider)
        this.maskLayout = view.findViewById(R.id.gallaza_constraintlayout_provider_selection_mask)
        this.tvInformationTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        this.tvInformationDescription = view.findViewById(R.id.gallaza_textview_common_information_description)
        val findViewById = view.findViewById<AppCompatImageView>(R.id.gallaza_imageview_language_selection_button)
        this.languageSelectionButton = findViewById
        tvInformationTitle.text = getString(R.string.gallaza_provider_selection_common_information_title_v2)
        tvInformationDescription.text = getString(R.string.gallaza_provider_selection_common_information_description_v2)
        // When the back action resolves to NavigateToProviderSelection, the back arrow gets the
        // close icon. Clicks still go to handleBackNavigation.
        if (mainViewModel.cameraSessionBackActionUseCase.resolveBackAction() == HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection) {
            backButton.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
        if (mainViewModel.isLanguageSelectionNeeded) {
            findViewById.visibility = View.VISIBLE
        }
        ViewClickBinder.bind(backButton) { handleBackNavigation(this) }
        findViewById.setOnClickListener {
            mainViewModel.navigation.languageSelectionTag = tag
            mainViewModel.navigation.requestLanguageSelection(true)
        }
        // On gaining focus the field asks for focus again. Each change then passes the focus state
        // to hideKeyboardHardcoded and to a new ProviderFocusListener.
        searchView.setOnQueryTextFocusChangeListener { _, isFocused ->
            if (isFocused) {
                searchView.requestFocus()
            }
            view.context.hideKeyboardHardcoded(isFocused)
            ProviderFocusListener(this).onFocusChange(searchView, isFocused)
        }
        searchView.setOnQueryTextListener(ProviderSearchListener(this))
        // search_src_text is the text field inside the appcompat SearchView. The ?. calls skip the
        // styling if it is not found.
        val searchTextView = searchView.findViewById<TextView>(R.id.search_src_text)
        val typeFace = Typeface.createFromAsset(activity?.assets, "fonts/hkgrotesk_regular.ttf")
        searchTextView?.typeface = typeFace
        searchTextView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gallazaProviderSelectionViewProviderSearchBarHighlightedTextColor))
        val linearLayoutManager = LinearLayoutManager(activity)
        // Kept in a field because ProviderSearchListener replaces its items and calls
        // notifyDataSetChanged on it.
        providerListAdapter = ProviderListAdapter(requireActivity(), StateHolder(this))
        providerRecyclerView.adapter = providerListAdapter
        providerRecyclerView.layoutManager = linearLayoutManager
        applyPartnerInfo(mainViewModel.identificationUserDetailsService?.partnerInfo, view)
        // Registered last, after the adapter exists, and tied to viewLifecycleOwner so updates
        // stop when the view is destroyed.
        mainViewModel.providerListLiveData.observe(viewLifecycleOwner, providersObserver)
    }

    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val CLASS_MARKER = 0

        // Goes to the questionnaire when the partner requires it, otherwise leaves the flow
        @JvmStatic
        fun handleBackNavigation(fragment: ProviderSelectionFragment) {
            // Falls back to false when the details service or its partner info is missing, so the
            // flow is left.
            val isQuestionnaireRequired =
                fragment.mainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired ?: false
            // The questionnaire branch posts a new Event to the shared navigation. Otherwise the
            // host activity, cast to GallazaMainActivity, handles the back step through its
            // handleOnBackPressedUseCase.
            if (isQuestionnaireRequired) {
                fragment.mainViewModel.navigation.navigateToQuestionnaire.value = Event(true)
            } else {
                (fragment.activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
            }
        }
    }
}
