/*
 * Lays out the suspected-results screen as one column. The icon, title, description and button
 * come in that order from ZalvaToComposables, and their data comes from the view data's resources.
 */
package zalvato

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gallaza.gallazaSdk.api.ui.IdentificationZalvaToViewComposeViewData

/** The SDK's own suspected-results screen, built from ZalvaToComposables' parts. */
object DefaultZalvaToView {
    @Composable
    fun Content(data: IdentificationZalvaToViewComposeViewData) {
        // The title, the description and the button's resources all come from this one object.
        val resources = data.resources
        // spacedBy puts 16 dp only between neighbouring children, not before the icon or after the
        // button. Each child is centred across the full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ZalvaToComposables.SuspectedIconComposable()
            ZalvaToComposables.SuspectedTitleComposable(resources.title)
            ZalvaToComposables.SuspectedDescriptionComposable(resources.description)
            ZalvaToComposables.SuspectedButtonComposable(resources.buttonResources)
        }
    }
}

/** A visible button's title row (ZalvaToButtonContent), as the button's surface holds it. */
@Composable
internal fun com.gallaza.gallazaSdk.api.ui.ZalvaToButton.SurfaceContent() = ZalvaToButtonContent(this)()
