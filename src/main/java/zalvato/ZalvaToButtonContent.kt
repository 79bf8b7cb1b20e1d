/*
 * Renders the title of a visible suspected-results button as one bold, centred line of text inside
 * a row with a fixed height. The class holds the button state and is called like a composable
 * function through its invoke operator.
 */
package zalvato

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gallaza.gallazaSdk.api.ui.ZalvaToButton
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts

import io.p100.app.R

class ZalvaToButtonContent(val button: ZalvaToButton) {

    @Composable
    operator fun invoke() {
        // The caller must pass the visible variant. Any other subtype fails this cast with a
        // ClassCastException during composition.
        val buttonTitle = (button as ZalvaToButton.ZalvaToButtonVisible).buttonTitle
        Row(
            modifier = Modifier
                .requiredHeight(42.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The row aligns its children to the top, so this modifier overrides that for the text
            // alone and centres it vertically within the 42 dp height.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = buttonTitle,
                color = colorResource(id = R.color.gallazaIdentificationZalvaToViewContinueButtonTitleColor),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
            )
        }
    }
}
