/*
 * Supplies composable lambdas that draw the parts of the manual-review waiting screen: the title,
 * the description, the first card, the waiting-duration label, the timer box and the
 * back-to-account button. Each lambda forwards its argument to a private object whose invoke holds
 * the styling, so callers get plain functions and never touch those objects. The card, timer and
 * button bodies are handed to BackPressedHandler, which receives the title string, the collected
 * state or the button resources. Only the timer takes changing data: its object collects the state
 * it is given, and the state object is passed on for the child to read.
 */
package zalvato

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gallaza.gallazaSdk.garvelio.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts

import io.p100.app.R

import kotlinx.coroutines.flow.StateFlow

/**
 * Each lambda is a val, so it is created once when the object initialises, and every access
 * returns the same function instance.
 */
object ManualReviewingWaitingComposables {

    val titleLambda: @Composable (title: String) -> Unit = { title -> WaitingTitleText(title) }

    val descriptionLambda: @Composable (String) -> Unit = { description ->
        WaitingDescriptionText(description)
    }
    val firstCardTitleLambda: @Composable (String) -> Unit = { firstCardTitle ->
        FirstCardSurface(firstCardTitle)
    }

    val waitingDurationTitleLambda: @Composable (String) -> Unit = { waitingDurationTitle ->
        WaitingDurationTitleText(waitingDurationTitle)
    }

    /**
     * The star projection accepts any type argument, because the value here is only collected and
     * passed on, never read.
     */
    val timeStateLambda: @Composable (StateFlow<*>) -> Unit = { timeState ->
        WaitingTimerSurface(timeState)
    }

    val buttonResourcesLambda: @Composable (BackToAccountButtonResources) -> Unit = { buttonResources ->
        BackToAccountButton(buttonResources)
    }

    /**
     * The 32 dp top padding separates the title from whatever is above it. The bottom padding is
     * zero, so the title adds no space below itself.
     */
    private object WaitingTitleText {
        @Composable
        operator fun invoke(title: String) {
            Text(
                text = title,
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonInformationTitleTextColor),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 0.dp),

                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * This uses the same 16 dp side insets as the title but adds no vertical space of its own.
     */
    private object WaitingDescriptionText {
        @Composable
        operator fun invoke(description: String) {
            Text(
                text = description,
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonInformationDescriptionTextColor),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),

                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center
            )
        }
    }

    private object FirstCardSurface {
        @Composable
        operator fun invoke(firstCardTitle: String) {
            // Modifier order matters here. The padding is applied before fillMaxWidth, so the
            // surface fills the width left after 16 dp on each side. IntrinsicSize.Min sets the
            // height to the smallest height the content reports. Its 4 dp elevation raises it,
            // while the timer and button surfaces stay flat at 0 dp.
            Surface(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonReviewBoxFinishedBackgroundColor),
                elevation = 4.dp,
                content = {
                    BackPressedHandler.RectangularEqualsPadding(firstCardTitle)
                }
            )
        }
    }

    private object WaitingDurationTitleText {
        @Composable
        operator fun invoke(waitingDurationTitle: String) {
            // wrapContentWidth(Alignment.Start) lets the text take its own width and places it at
            // the start edge. TextAlign.Center therefore centres each line only within that
            // wrapped width, not across the parent.
            Text(
                text = waitingDurationTitle,
                color = colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonWaitingDurationTitleColor),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .wrapContentWidth(Alignment.Start),

                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center
            )
        }
    }

    private object WaitingTimerSurface {
        @Composable
        operator fun invoke(timeState: StateFlow<*>) {
            // collectAsState subscribes during composition and returns a State. The State object
            // is passed on, not its value, so the value is read inside
            // BackPressedHandler.ScanState and not in this function.
            val state = timeState.collectAsState()
            Surface(
                modifier = Modifier
                    .height(42.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                color =
                colorResource(id = R.color.gallazaManualReviewingStatusWaitingCommonWaitingTimerBoxBackgroundColor),
                elevation = 0.dp,
                content = { BackPressedHandler.ScanState(state) },
            )
        }
    }

    private object BackToAccountButton {
        @Composable
        operator fun invoke(resources: BackToAccountButtonResources) {
            // The visible variant draws a clickable 42 dp surface. The hidden variant emits
            // nothing, so the button takes no space in the layout.
            when (resources) {
                is BackToAccountButtonResources.Visible -> {
                    Surface(
                        modifier = Modifier
                            .height(42.dp)
                            .padding(start = 16.dp, end = 16.dp)
                            .clickable(onClick = resources.buttonAction)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        color =
                        colorResource(
                            id =
                            R.color.gallazaManualReviewingStatusWaitingBackToAccountButtonBackgroundColor
                        ),
                        elevation = 0.dp,
                        content = {
                            BackPressedHandler.WaitForLivenessJob(resources)
                        },
                    )
                }
                BackToAccountButtonResources.Hidden -> {}
            }
        }
    }
}
