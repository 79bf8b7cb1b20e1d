/*
 * Shows the success screen. onCreateView inflates the success layout. onViewCreated binds the
 * title and description views, fills them from string resources and passes the partner info from
 * the view model's user-details service to applyPartnerInfo. onResume and onDestroy each log a
 * lifecycle event under the GARVELIO tag, but only when the view model supplied a logging handler.
 */
package app.identification.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel

/**
 * Shows the identification success title and description.
 */
internal class GarveLioSuccessFragment : GallazaAppBarFragmentAlt() {

    //region Variables
    private lateinit var informationTitle: TextView
    /**
     * Both text views are bound only in onViewCreated, so reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var informationDescription: TextView

    private lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Copied from the view model in onCreate; while it is null, the lifecycle log calls are
     * skipped.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
    //endregion

    //region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the host is an GallazaMainActivity; reading the view model here
        // makes it ready before onViewCreated uses it.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }

    /**
     * Passing false for attachToRoot leaves adding the view to the container to the fragment
     * manager, not the inflater.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.gallaza_fragment_identification_results_success_v2, container, false)

    override fun onDestroy() {
        super.onDestroy()
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "onDestroy - identificationSuccessResults"
        )
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "onResume - identificationSuccessResults"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inflated layout must contain both of these ids for the lookups to give the text
        // views.
        informationTitle =
            view.findViewById(R.id.gallaza_textview_common_information_title)
        informationDescription =
            view.findViewById(R.id.gallaza_textview_common_information_description)

        informationTitle.text =
            getString(R.string.gallaza_identification_results_success_fragment_title_v2)
        informationDescription.text =
            getString(R.string.gallaza_identification_results_success_fragment_description_v2)

        // Either the service or its partner info may be null, and that null is passed on
        // unchanged.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
    }
}
