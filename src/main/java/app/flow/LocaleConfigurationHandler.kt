/*
 * Applies a configuration change to the activity's base context resources. With no selected locale
 * in the settings, it applies newConfig as given. Otherwise it builds a Locale from the selected
 * value and makes it the JVM default. It then applies the activity's current configuration
 * carrying that locale, ignoring newConfig.
 */
package app.flow

import android.content.res.Configuration
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import java.util.Locale
import app.gallaza.viewmodel.GallazaFlowViewModel

class LocaleConfigurationHandler(
    val activity: DIProvidingBaseActivity,
    val gallazaMainViewModel: GallazaFlowViewModel
) : ConfigurationConsumer {
    override fun applyConfiguration(newConfig: Configuration) {
        val viewModel = gallazaMainViewModel
        if (viewModel.gallazaSettings.selectedLocale == null) {
            activity.baseContext.resources.updateConfiguration(
                newConfig,
                activity.baseContext.resources.displayMetrics
            )
            return
        }

        val localConfig = activity.resources.configuration
        val locale = Locale(viewModel.gallazaSettings.selectedLocale)
        Locale.setDefault(locale)
        localConfig.locale = locale
        activity.baseContext.resources.updateConfiguration(
            localConfig,
            activity.baseContext.resources.displayMetrics
        )
    }
}
