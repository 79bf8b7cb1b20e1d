/*
 * Renders the caller's content with the data when one is given; otherwise it falls back to
 * DefaultZalvaToView.
 */
package app.identification.results

import androidx.compose.runtime.Composable
import com.gallaza.gallazaSdk.api.ui.IdentificationZalvaToViewComposeViewData
import zalvato.DefaultZalvaToView

@Composable
fun ZalvaToContent(
    content: @Composable ((IdentificationZalvaToViewComposeViewData) -> Unit)? = null,
    data: IdentificationZalvaToViewComposeViewData
) {
    content?.invoke(data) ?: DefaultZalvaToView.Content(data)
}
