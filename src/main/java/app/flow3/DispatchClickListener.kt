/*
 * Routes a second click action by mode. With 0 it asks the shared view model's navigation to open
 * language selection on behalf of the MFA screen, identified by that fragment's tag. Any other
 * mode logs a manual-failed continue and finishes the SDK with its result.
 */
package app.flow3

import android.view.View
import app.identification.results.FailedStatusFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class DispatchClickListener(val owner: GallazaAppBarFragmentAlt, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val fragment = owner as MfaGeneralFragment
                // languageSelectionTag is set first so that it is already in place when the request runs.
                fragment.gallazaMainViewModel.navigation.languageSelectionTag = fragment.tag
                fragment.gallazaMainViewModel.navigation.requestLanguageSelection(true)
            }
            else -> {
                // The owner must be a FailedStatusFragment here, and the log entry is written
                // before sendResultAndFinish ends the flow.
                val fragment = owner as FailedStatusFragment
                fragment.getMainViewModel().gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.GARVELIO.tag, " - continue, ManualFailed")
                fragment.getMainViewModel().sdkFinisher.sendResultAndFinish()
            }
        }
    }
}
