/*
 * Dialog button listener that ignores both of its arguments. It applies the same close rule as the
 * camera back handler: additional support is shown when the UI setting is true, or when that
 * setting is null and immediate redirect is off. In every other case it cancels identification.
 */
package app.flow

import android.content.DialogInterface
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import kotlin.jvm.internal.Lambda
import app.flow.AbortIdentificationDialog as ExitDialogHost

class ExitDialogClickListener(val host: ExitDialogHost) : Lambda<Unit>(2),
    (DialogInterface, Int) -> Unit {
    override fun invoke(p1: DialogInterface, p2: Int) {
        val userDetails = host.gallazaMainViewModel.identificationUserDetailsService
        if (userDetails != null && (userDetails.uiSettings.isAdditionalSupportEnabled
                ?: !userDetails.isImmediateRedirectEnabled)
        ) {
            host.gallazaMainViewModel.navigation.showAdditionalSupport.value = (Event(true))
        } else {
            host.gallazaMainViewModel.cancelIdentification()
        }
    }
}
