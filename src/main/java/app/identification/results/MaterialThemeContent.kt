/*
 * Wraps ZalvaToContent in a MaterialTheme, passing the optional custom content and its data
 * straight through.
 */
package app.identification.results

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.gallaza.gallazaSdk.api.ui.IdentificationZalvaToViewComposeViewData

@Composable
fun MaterialThemeContent(
    content: @Composable ((IdentificationZalvaToViewComposeViewData) -> Unit)?= null,
    data: IdentificationZalvaToViewComposeViewData
) {
    MaterialTheme {
        ZalvaToContent(content, data)
    }
}
