/*
 * Applies the locale chosen in the settings to the whole process and to the activity's base
 * resources, so later string lookups use that language.
 */
package app.flow

import android.content.res.Configuration
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import java.util.Locale

internal class CustomLocaleSetter(
    private val activity: DIProvidingBaseActivity,
) : SettingsCallback {

    override fun onSettings(settings: GallazaSettingsV2) {
        // if user has set custom locale, override app's default locale with user locale
        if (settings.selectedLocale != null) {
            // The activity's own Configuration object is changed in place and then pushed through
            // the base context's resources with the current display metrics.
            val configuration: Configuration = activity.resources.configuration
            // A non-null selectedLocale always yields a Locale here, so the default is replaced
            // whenever this branch runs.
            val newLocale = settings.selectedLocale?.let { Locale(it) }
            if (newLocale != null) {
                Locale.setDefault(newLocale)
            }
            configuration.locale = newLocale
            activity.baseContext.resources.updateConfiguration(
                configuration,
                activity.baseContext.resources.displayMetrics
            )
        }
    }
}
