/*
 * Wraps the settings of the container's sdkController() result in a new SettingsHolder.
 */
package app.di2

import app.settings.SettingsHolder

internal class SettingsProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any = SettingsHolder(owner.sdkController().settings)
}
