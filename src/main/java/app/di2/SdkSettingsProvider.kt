/*
 * Builds an SdkVersionReporterImpl from the settings of the GallazaController singleton, read at
 * invoke time, together with the container's logging handler and API service.
 */
package app.di2

import app.network.SdkVersionReporterImpl
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController

class SdkSettingsProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        SdkVersionReporterImpl(
            GallazaController.getInstance().settings,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
