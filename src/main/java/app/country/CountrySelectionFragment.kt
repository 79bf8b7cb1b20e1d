/*
 * Shows a searchable list of countries and passes the one the user picks on to the camera session.
 * onCreate takes the shared view model and logging handler from the host activity. onViewCreated
 * binds the views, wires the search field and the back and language buttons, builds the adapter
 * and starts observing the view model's country list, while the countries field keeps the full
 * list that the search filter reads. A selection locks the screen, hides the keyboard and posts a
 * CountrySetTask after 350 ms on a main-thread handler that onDestroy clears. System back and the
 * back button both go to provider selection first, then the questionnaire, and otherwise fall back
 * to the activity.
 */
package app.country

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.camera2.CountrySetTask
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.countryselection.CountrySelectionAdapter
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import androidx.core.content.ContextCompat
import app.country.CountryItem
import io.p100.app.R
import kotlin.text.contains as containsIgnoreCase
import kotlin.text.equals

/**
 * This fragment is responsible for country selection functionality.
 */
class CountrySelectionFragment : GallazaAppBarFragmentAlt() {
    companion object {
        /** No list position (read by the Java listeners of this screen). */
        const val UNSET_INDEX = -1
    }

    /**
     * Set in onCreate from the host activity, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Bound in onViewCreated like the other lateinit views, so it is only usable while a view
     * exists.
     */
    lateinit var commonInformationLayout: ConstraintLayout
    private lateinit var tvInformationTitleV2: TextView
    private lateinit var tvInformationDescriptionV2: TextView

    lateinit var countryRecyclerView: RecyclerView

    private lateinit var selectCountryHint: TextView
    lateinit var searchView: SearchView
    /**
     * Made visible over the list once a country is picked, and stays up while the delayed task is
     * pending.
     */
    lateinit var recyclerViewMask: ConstraintLayout
    /**
     * Rebuilt on each onViewCreated; the search filter overwrites its countries list on every
     * query change.
     */
    internal lateinit var countryAdapter: CountrySelectionAdapter
    private lateinit var backButtonV2: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView

    /**
     * Bound to the main looper so the delayed country task runs on the UI thread; kept as a field
     * so onDestroy can cancel what is still queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Full, unfiltered list; while it is null, a query change only toggles the hint and leaves the
     * adapter as it is.
     */
    @JvmField
    var countries: List<CountryItem>? = null

    private val countryListObserver = CountryListObserver(this)

    /**
     * Passing true makes the callback enabled from the start; the branches are checked in order,
     * so provider selection wins over the questionnaire when both flags are true.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value =
                    Event(true)
            } else if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.navigation.navigateToQuestionnaire.value =
                    Event(true)
            } else {
                (activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
            }
        }
    }

    /**
     * Stays null until onCreate, and every use goes through ?., so nothing is logged before then.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Hands the base class the same callback instance on every call.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be GallazaMainActivity, or this cast throws.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.gallaza_fragment_document_issuing_country_selection_v2,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onDestroy")
        // Passing null drops every pending post on this handler, including a queued
        // CountrySetTask, so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter and layout manager so the destroyed view hierarchy is not held through
        // them; onViewCreated builds a new pair.
        countryRecyclerView.adapter = null
        countryRecyclerView.layoutManager = null
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
        this.languageSelectionButton =
            view.findViewById(R.id.gallaza_imageview_language_selection_button)
        this.selectCountryHint =
            view.findViewById(R.id.gallaza_textview_issuing_country_selection_select_country_hint)
        this.countryRecyclerView =
            view.findViewById(R.id.gallaza_recyclerview_issuing_country_selection_select)
        this.commonInformationLayout =
            view.findViewById(R.id.gallaza_constraintlayout_common_information)
        this.searchView =
            view.findViewById(R.id.gallaza_searchview_issuing_country_selection_select_country)
        this.recyclerViewMask =
            view.findViewById(R.id.gallaza_constraintlayout_issuing_country_selection_mask)
        this.tvInformationTitleV2 = view.findViewById(R.id.gallaza_textview_common_information_title)
        this.tvInformationDescriptionV2 =
            view.findViewById(R.id.gallaza_textview_common_information_description)

        this.tvInformationTitleV2.text =
            getString(R.string.gallaza_country_selection_view_information_title_v2)
        this.tvInformationDescriptionV2.text =
            getString(R.string.gallaza_country_selection_view_information_description_v2)

        // search_src_text is the text field inside the AppCompat SearchView, and the lookup can
        // return null, hence the nullable type and safe calls.
        val searchTextView: TextView? =
            searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        // getActivity() may be null here, unlike requireActivity() below, which throws if the
        // fragment is detached.
        val fontTypeFace: Typeface? = Typeface.createFromAsset(
            getActivity()?.assets,
            "fonts/hkgrotesk_regular.ttf"
        )
        searchTextView?.typeface = fontTypeFace
        searchTextView?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.gallazaCountrySelectionViewCountrySearchBarHighlightedTextColor
            )
        )

        this.searchView.setOnQueryTextFocusChangeListener(CountryFocusChangeListener(this))
        this.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The hint shows only while the query is empty.
                if (newText.isEmpty()) {
                    selectCountryHint.visibility = View.VISIBLE
                } else {
                    selectCountryHint.visibility = View.GONE
                }
                val filteredCountries: MutableList<CountryItem> = mutableListOf()

                this@CountrySelectionFragment.countries?.let {
                    // Names shorter than the query are skipped; an empty query matches every name
                    // because the empty prefix equals the empty text.
                    for (i in it.indices) {
                        if (it[i].name.length >= newText.length) {
                            val filteredString =
                                it[i].name.substring(0, newText.length)
                            // Example: the query "ger" against "Germany" fails the case-sensitive
                            // prefix check ("Ger" vs "ger") but passes the case-insensitive
                            // contains, as "Niger" also does, so both names are kept.
                            if (filteredString.equals(newText)) {
                                filteredCountries.add(it[i])
                            } else if (it[i].name.containsIgnoreCase(newText, true)) {
                                filteredCountries.add(it[i])
                            }
                        }
                    }

                    // Replaces the adapter's list wholesale, so a full notifyDataSetChanged is
                    // used instead of item-level updates.
                    countryAdapter.countries = filteredCountries
                    countryAdapter.notifyDataSetChanged()
                }
                // Returning false leaves the SearchView's own handling of the change in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })

        val identificationUserDetailsService =
            gallazaMainViewModel.identificationUserDetailsService
        // Runs only when partner info asks for document selection; a null service skips the block.
        if (identificationUserDetailsService != null && identificationUserDetailsService.partnerInfo.isShowDocumentSelection) {
            // Reset any previous document type selection before observing the new list
            gallazaMainViewModel.documentFlows.value = ArrayList()
            gallazaMainViewModel.currentDocumentStore.value = null
            // The list was cleared just above, so this observer first sees an empty value and does
            // not navigate; it navigates only once a non-empty list arrives.
            gallazaMainViewModel.documentFlows.observe(
                viewLifecycleOwner,
                Observer { documentTypes ->
                    if (documentTypes.isNotEmpty()) {
                        (activity as GallazaMainActivity).navigateToDocumentSelectionViewUseCase.onClick()
                    }
                }
            )
        }

        // Otherwise the button keeps the visibility set in the layout.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton.visibility = View.VISIBLE
        }

        // When the camera session's back action resolves to this screen, the back icon is swapped
        // for the close icon.
        if (gallazaMainViewModel.cameraSessionBackActionUseCase
                .resolveBackAction() == HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection
        ) {
            backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
        languageSelectionButton.setOnClickListener(FragmentTagClickListener(this))
        // Checks the same two partner flags in the same order as the system back callback, but the
        // fallback goes through the activity's back dispatcher instead of calling the use case
        // directly.
        backButtonV2.setOnClickListener {
            gallazaMainViewModel.gallazaLoggingHandler
                .logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onBackPressed")
            if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value =
                    Event(true)
            } else if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.navigation.navigateToQuestionnaire.value =
                    Event(true)
            } else {
                (activity as GallazaMainActivity).onBackPressedDispatcher.onBackPressed()
            }
        }

        countryAdapter = CountrySelectionAdapter(
            requireActivity(),
            object : CountrySelectionAdapter.CountrySelectionListener {
                override fun onCountrySelected(country: CountryItem) {
                    // The back button and the list are locked so that a second tap or a back press
                    // cannot interfere during the 350 ms before the task runs.
                    backButtonV2.apply {
                        isEnabled = false
                        isClickable = false
                        isFocusable = false
                    }
                    countryRecyclerView.apply {
                        isEnabled = false
                        isClickable = false
                        isFocusable = false
                    }

                    // If there is no camera session controller, the country is not passed on, yet
                    // the rest of the selection still runs.
                    gallazaMainViewModel.cameraSessionController?.setDocumentCallback(country)

                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "CountryItemClick")

                    val currentFocusedView: View? = this@CountrySelectionFragment.view
                    if (currentFocusedView != null) {
                        // Any exception while getting the input service or hiding the keyboard is
                        // swallowed, so the selection continues.
                        try {
                            val inputMethodManager: InputMethodManager =
                                currentFocusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(
                                currentFocusedView.windowToken,
                                0
                            )
                        } catch (_: Exception) {
                        }
                    }

                    recyclerViewMask.visibility = View.VISIBLE

                    // The task gets this fragment, the chosen country and the value 1; it is
                    // cancelled if onDestroy clears the handler first.
                    handler.postDelayed(CountrySetTask(this@CountrySelectionFragment, country, 1), 350)

                }
            },
            false
        )

        countryRecyclerView.adapter = countryAdapter

        // Uses the default vertical orientation.
        countryRecyclerView.layoutManager = LinearLayoutManager(activity)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // registered again on the next onViewCreated.
        gallazaMainViewModel.countries.observe(viewLifecycleOwner, countryListObserver)

        // Partner info may be null here when the user details service is missing.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
    }

    /**
     * Stores the full list that later query changes filter; it does not refresh the adapter
     * itself.
     */
    internal fun setCountries(countries: List<CountryItem>) {
        this.countries = countries
    }

}
