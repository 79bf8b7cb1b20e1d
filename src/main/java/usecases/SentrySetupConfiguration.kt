package usecases

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry's options for the SDK's error reports (DIProvidingBaseActivity.setupSentry, run when the
 * partner asks for Sentry logging). The project holds no DSN: it is read from the system property
 * gallaza.sentryDsn, and without one Sentry stays disabled.
 */
class SentrySetupConfiguration : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = System.getProperty("gallaza.sentryDsn", "")
    }
}
