/*
 * Reads the language stored in a properties model, and uses the device language when none is
 * stored.
 */
package language

import com.onesignal.user.internal.properties.PropertiesModelStore
import languageapi.LanguageSource

class PropertiesLanguageSource(
    private val propertiesModelStore: PropertiesModelStore
) : LanguageSource {

    private var deviceLanguageProvider = DeviceLanguageProvider()

    override fun getLanguage(): String? {
        // A null stored value falls through to the device provider; setLanguage only writes to the
        // model.
        return propertiesModelStore.model.language ?: deviceLanguageProvider.getLanguage()
    }

    override fun setLanguage(value: String) {
        propertiesModelStore.model.language = value
    }
}
