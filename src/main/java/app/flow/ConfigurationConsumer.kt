/*
 * Contract for components that apply a new Android Configuration.
 */
package app.flow

import android.content.res.Configuration

interface ConfigurationConsumer {
        fun applyConfiguration(config: Configuration)
    }
