/*
 * Back action for the MRZ step that only logs the press under the GARVELIO tag and navigates
 * nowhere.
 */
package app.identification.results

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class MrzBackAction(
    private val fragment: GarveLioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "mrzBackButtonPressed"
        )
    }

}
