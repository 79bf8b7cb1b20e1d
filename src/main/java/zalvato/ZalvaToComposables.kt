/*
 * Compose building blocks for the suspected-identification screen: a title, a description ending
 * in a tappable support address, an icon and an optional button. Each one is an object with an
 * invoke operator, so callers use it like a function, for example SuspectedTitleComposable(title).
 * They share the hkGrotesk font, 16 dp side padding and colours from app resources. Arranging them
 * on the screen is left to the caller.
 */
package zalvato

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallaza.gallazaSdk.api.ui.ZalvaToButton
import com.gallaza.gallazaSdk.api.ui.ZalvaToButtonResources
import com.gallaza.gallazaSdk.api.ui.ZalvaToDescriptionResources
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts
import io.p100.app.R

object ZalvaToComposables {

    object SuspectedTitleComposable {

        @Composable
        operator fun invoke(title: String) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
                color = colorResource(id = R.color.gallazaIdentificationZalvaToViewTitleColor),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center
            )
        }
    }

    object SuspectedDescriptionComposable {

        @Composable
        operator fun invoke(descriptionResources: ZalvaToDescriptionResources) {
            val modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            // The whole description text is clickable, not just the email span. indication = null
            // suppresses the ripple, and the remembered interaction source keeps the same instance
            // across recompositions.
            val clickableModifier =
                modifier.clickable(indication = null, onClick = descriptionResources.onClickAction, interactionSource = remember { MutableInteractionSource() })
            // Builds one annotated string: the description in normal weight, then a plain space,
            // then the support email in bold with its own colour. Both spans use 15 sp.
            val descriptionText = buildAnnotatedString {
                withStyle(
                    style =
                    SpanStyle(
                        color = colorResource(id = R.color.gallazaIdentificationZalvaToViewDescriptionColor),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GallazaFonts.hkGrotesk
                    )
                ) {
                    append(descriptionResources.description)
                }
                // The space is appended outside both styles, so it takes the Text's default style.
                append(" ")
                withStyle(
                    style =
                    SpanStyle(
                        color = colorResource(id = R.color.gallazaIdentificationZalvaToViewDescriptionEmailColor),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GallazaFonts.hkGrotesk
                    )
                ) {
                    append(descriptionResources.supportEmail)
                }
            }

            // This Text sets no colour or size of its own; all styling comes from the spans in
            // descriptionText.
            Text(
                text = descriptionText,
                modifier = clickableModifier,
                textAlign = TextAlign.Center
            )
        }
    }

    object SuspectedIconComposable {

        @Composable
        operator fun invoke() {
            Image(
                painter = painterResource(id = R.drawable.gallaza_ic_identification_suspected),
                contentDescription = "",
                modifier = Modifier.size(130.dp)
            )
        }
    }

    object SuspectedButtonComposable {

        @Composable
        operator fun invoke(buttonResources: ZalvaToButtonResources) {
            val buttonRoundCorner = RoundedCornerShape(4.dp)
            // requiredHeight forces 42 dp regardless of the incoming constraints. The padding
            // added after it lies inside that height, so only the 16 dp horizontal insets take
            // effect.
            val contentModifier = Modifier.requiredHeight(42.dp)

            // Hidden emits nothing, so no space is reserved. Visible draws a full-width rounded
            // surface that runs buttonAction on tap and hands its inner content to SurfaceContent.
            when (val zalvaToButton = buttonResources.zalvaToButton) {
                ZalvaToButton.ZalvaToButtonHidden -> Unit
                is ZalvaToButton.ZalvaToButtonVisible -> {
                    // Because clickable comes after padding in the chain, taps on the 16 dp side
                    // insets do not trigger buttonAction.
                    Surface(
                        modifier = contentModifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                            .clickable(onClick = zalvaToButton.buttonAction)
                            .fillMaxWidth(),
                        shape = buttonRoundCorner,
                        color = colorResource(id = R.color.gallazaIdentificationZalvaToViewContinueButtonBackgroundColor),
                        content = { zalvaToButton.SurfaceContent() }
                    )
                }
            }
        }
    }
}
