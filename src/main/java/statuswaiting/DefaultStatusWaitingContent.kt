/*
 * Lays out the manual-review waiting screen as one full-width column, centered horizontally, with
 * 16 dp between its items. It places six parts in a fixed top-to-bottom order: title, description,
 * first card title, waiting duration, time and back-to-account button. Each part is drawn by a
 * lambda on ManualReviewingWaitingComposables, given the matching field of the data's resources.
 */
package statuswaiting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gallaza.gallazaSdk.api.ui.GallazaManualReviewingGarveLioStatusWaitingComposeViewData
import zalvato.ManualReviewingWaitingComposables

/** The SDK's own manual-review waiting screen, built from ManualReviewingWaitingComposables' parts. */
object DefaultStatusWaitingContent {
    @Composable
    fun Content(data: GallazaManualReviewingGarveLioStatusWaitingComposeViewData) {
        val resources = data.resources
        // Changing the call order below reorders the screen, since the column stacks its children
        // as they are called.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ManualReviewingWaitingComposables.titleLambda(resources.title)
            ManualReviewingWaitingComposables.descriptionLambda(resources.description)
            ManualReviewingWaitingComposables.firstCardTitleLambda(resources.firstCardTitle)
            ManualReviewingWaitingComposables.waitingDurationTitleLambda(resources.durationDescription)
            ManualReviewingWaitingComposables.timeStateLambda(resources.time)
            ManualReviewingWaitingComposables.buttonResourcesLambda(resources.backToAccountButtonResources)
        }
    }
}
