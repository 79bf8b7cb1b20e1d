/*
 * Either builds a SendEmailCodeApiImpl from a DependencyContainer or, from a GallazaMainActivity,
 * opens a chooser for writing a mail to the partner's support address.
 */
package app.di2

import android.content.Intent
import android.net.Uri
import app.emailverification.SendEmailCodeApiImpl
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

/**
 * kind 0 builds an API object from a DependencyContainer; any other value opens a mail chooser
 * from a GallazaMainActivity.
 */
class SupportEmailProvider(
    private val value: Any,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Branch 0 returns the new API object; the mail branch is called for its side effect, and its
     * value is just that of the try expression.
     */
    override fun invoke(): Any =
        when (kind) {
            // The flow controller is passed unchecked here, so a null one does not stop
            // construction.
            0 ->
                (value as DependencyContainer).let {
                    SendEmailCodeApiImpl(
                        it.metricsStore,
                        it.viewState.flowController,
                        it.loggingHandler,
                        it.apiServiceProvider.apiService,
                    )
                }
            else ->
                (value as GallazaMainActivity).let { activity ->
                    val emailAddress =
                        activity.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
                            ?.personalisation
                            ?.supportEmail ?: "support@company.example"
                    // The address comes from the partner personalisation when every link of the
                    // safe-call chain is non-null, else from the built-in fallback; for example a
                    // null identificationUserDetailsService or a null partnerInfo both yield the
                    // fallback.
                    try {
                        // SENDTO with a mailto URI limits the targets to apps that handle mail;
                        // the chooser title is empty.
                        activity.startActivity(
                            Intent.createChooser(
                                Intent("android.intent.action.SENDTO", Uri.parse("mailto:$emailAddress")),
                                "",
                            ),
                        )
                    } catch (ex: Exception) {
                        // Any exception from launching the chooser is logged under the
                        // ADDITIONALSUPPORT tag with a failedIntent suffix and is not rethrown.
                        activity.gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag,
                            " - failedIntent",
                        )
                    }
                }
        }
}
