/*
 * Shows one preset issuing country and lets the user start identification from it. onCreate takes
 * the flow view model from the host activity. onViewCreated binds the views, sets the info texts,
 * observes the view model's countries with a PredefinedCountryObserver, and attaches listener
 * classes that work through this fragment's public fields. The system back key and the on-screen
 * back icon check routes in the same order: provider selection, then questionnaire, then a
 * fallback. The view model must be set before the view is created, because the listeners and the
 * observer read it.
 */
package app.country

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.activity.OnBackPressedCallback
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.p100.app.R

public class CountrySelectionPredefinedFragment : GallazaAppBarFragmentAlt() {
  public companion object {
    /** No list position (read by the Java listeners of this screen). */
    public const val defaultValue: Int = -1
  }

  /**
   * Copied from the view model in onCreate; the safe calls in onResume and onDestroy skip logging
   * while it is null.
   */
  public var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

  /**
   * Returned by getBackPressedCallback and built enabled, so it handles back presses from the
   * start. Unlike BackButtonListener, its fallback calls the activity's handleOnBackPressedUseCase
   * instead of the back dispatcher.
   */
  public val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    @SuppressLint(value = ["LongLogTag"])
    public override fun handleOnBackPressed() {
      val event: Event<Boolean>

      // Provider selection and the questionnaire take precedence over leaving the screen.
      if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired
          == true) {
        event = Event(true)
        gallazaMainViewModel.navigation.navigateToProviderSelection.value = event
      } else {
        if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired
            == true) {
          event = Event(true)
          gallazaMainViewModel.navigation.navigateToQuestionnaire.value = event
        } else {
          (activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
        }
      }
    }
  }

  /**
   * All lateinit views are assigned in onViewCreated, and reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  public lateinit var languageSelectionButton: AppCompatImageView

  public lateinit var backButtonV2: ImageView

  public lateinit var tvInformationTitleV2: TextView

  public lateinit var tvInformationDescriptionV2: TextView

  public lateinit var countryNameView: TextView

  public lateinit var countryFlagView: ImageView

  public lateinit var btnCountryPredefined: Button

  /**
   * Set in onCreate; the listeners and the observer reach it through this fragment.
   */
  public lateinit var gallazaMainViewModel: GallazaFlowViewModel

  /**
   * Created with the fragment but attached to the countries LiveData only in onViewCreated.
   */
  public val stateObserver: PredefinedCountryObserver =
      PredefinedCountryObserver(this)

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The host must be GallazaMainActivity, or this cast throws. The view model comes from the
    // activity, so it outlives this fragment.
    gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
    loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    val it: View = inflater.inflate(R.layout.gallaza_fragment_document_issuing_country_country_selection_predefined_country_v2,
        container, false)
    return it
  }

  public override fun onDestroy() {
    loggingHandler?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag,
        "onDestroyPredefinedCountry")
    super.onDestroy()
  }

  public override fun onResume() {
    super.onResume()
    loggingHandler?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag,
        "onResumePredefinedCountry")
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)
    languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
    btnCountryPredefined =
        view.findViewById(R.id.gallaza_button_issuing_country_selection_predefined_country_start_identification)
    countryNameView =
        view.findViewById(R.id.gallaza_textview_documents_issuing_country_selection_predefined_country_item_image)
    countryFlagView =
        view.findViewById(R.id.gallaza_imageview_documents_issuing_country_selection_predefined_country_item_image)
    tvInformationTitleV2 = view.findViewById(R.id.gallaza_textview_common_information_title)
    tvInformationDescriptionV2 = view.findViewById(R.id.gallaza_textview_common_information_description)
    tvInformationTitleV2.text =
        this.getString(R.string.gallaza_start_identification_predefined_view_information_title_v2)
    tvInformationDescriptionV2.text =
        this.getString(R.string.gallaza_start_identification_predefined_view_information_description_v2)
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so the
    // shared stateObserver does not stay attached to a dead view.
    gallazaMainViewModel.countries.observe(viewLifecycleOwner, stateObserver)
    languageSelectionButton.setOnClickListener(SearchTagClickListener(this))
    backButtonV2.setOnClickListener(BackButtonListener(fragment = this))
    btnCountryPredefined.setOnClickListener(StartIdentificationListener(fragment = this))
    // The button is only ever shown here, never hidden; when the flag is false, the layout's own
    // visibility applies.
    if (gallazaMainViewModel.isLanguageSelectionNeeded) {
      languageSelectionButton.visibility = View.VISIBLE
    }
    // When the camera session's back action resolves to NavigateToCountrySelection, the back icon
    // becomes a close icon, and its click handler stays the same.
    if (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()
        == HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection) {
      backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
    }
    // Receives null if either the service or its partner info is null.
    applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
  }

  /**
   * Hands out the same callback instance, so the base class gets the routing defined above.
   */
  public override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
}
