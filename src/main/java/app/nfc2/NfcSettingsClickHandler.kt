/*
 * Handles taps on the enable-NFC button of NfcRequiredFragment. It logs the tap, shows a
 * non-cancelable loading dialog stored in the fragment's loadingDialog, then opens the system NFC
 * settings. The fragment dismisses that dialog in onResume while NFC stays off, and in onDestroy.
 */
package app.nfc2

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R

class NfcSettingsClickHandler(private val fragment: NfcRequiredFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.NFCREQUIRED.tag,
            "goToSettings"
        )
        // Builds a new dialog only when none is showing, so repeated taps never stack dialogs, yet
        // settings still open each time.
        if (!(fragment.loadingDialog != null && fragment.loadingDialog?.isShowing == true)) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(
                    fragment.requireActivity(),
                    R.style.GallazaStyleAlertDialog
                )
            val inflater = fragment.layoutInflater
            builder.setView(
                inflater.inflate(
                    R.layout.gallaza_dialog_liveness_id_check_loading_v2,
                    null
                )
            )
            fragment.loadingDialog = builder.create()

            fragment.loadingDialog?.setCancelable(false)
            fragment.loadingDialog?.show()
        }
        fragment.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
