/*
 * Pairs an activity with its flow view model so both travel together.
 */
package garvelio

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class ActivityViewModelHolder(
    val activity: DIProvidingBaseActivity,
    val viewModel: GallazaFlowViewModel
)
