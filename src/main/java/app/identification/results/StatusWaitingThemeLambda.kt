package app.identification.results

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.gallaza.gallazaSdk.api.ui.GallazaManualReviewingGarveLioStatusWaitingComposeViewData
import statuswaiting.DefaultStatusWaitingContent

/**
 * Shows the manual-review waiting screen inside MaterialTheme, using the custom content when one is given
 * and the default content otherwise.
 */
internal class StatusWaitingThemeLambda(
    private val content: (@Composable (GallazaManualReviewingGarveLioStatusWaitingComposeViewData) -> Unit)?,
    private val viewData: GallazaManualReviewingGarveLioStatusWaitingComposeViewData,
) {
    @Composable
    operator fun invoke() {
        // MaterialTheme wraps both branches, so custom and default content get the same theme.
        MaterialTheme {
            // content is a val, so the smart cast lets it be invoked directly after the null
            // check.
            if (content != null) {
                content.invoke(viewData)
            } else {
                DefaultStatusWaitingContent.Content(viewData)
            }
        }
    }
}
