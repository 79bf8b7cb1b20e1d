/*
 * Holds three composables for the manual-review waiting screen, each a single bold hkGrotesk Text:
 * a padded card title, a timer value centred in a box, and the back-to-account button's title.
 * They share no state; the timer text comes from the State the caller passes in.
 */
package zalvato

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallaza.gallazaSdk.garvelio.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts
import io.p100.app.R

/** The contents of the manual-review waiting screen's card, timer box and back-to-account button (ManualReviewingWaitingComposables). */
object BackPressedHandler {

    /** The first card's title, with the same padding on every side. */
    @Composable
    fun RectangularEqualsPadding(title: String) {
        // The 16 dp padding is inside the Text's bounds, so it adds space on all four sides of the
        // title.
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonInformationTitleTextColor),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GallazaFonts.hkGrotesk,
        )
    }

    /** The time left, read from the collected state, centred in the timer box. */
    @Composable
    fun ScanState(state: State<*>) {
        // fillMaxSize takes all the space the parent allows and Center puts the text in its
        // middle, so the box's real size is set by the parent.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Reading state.value during composition makes this Text recompose whenever the State
            // changes; a null value shows as the text "null".
            Text(
                text = state.value.toString(),
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonWaitingDurationTitleColor),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
            )
        }
    }

    /** The visible back-to-account button's title. */
    @Composable
    fun WaitForLivenessJob(resources: BackToAccountButtonResources.Visible) {
        // This is the same centred box as the timer. The title is 12 sp, where the other two are
        // 15 sp, and it uses the card title's colour.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = resources.title,
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonInformationTitleTextColor),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
            )
        }
    }
}
