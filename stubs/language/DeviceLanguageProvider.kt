// Stands in for OneSignal's device language provider (not served): the device locale's language, with the old ISO
// codes of Hebrew, Indonesian and Yiddish corrected and Chinese given with its country.
package language

import java.util.Locale

class DeviceLanguageProvider {
    fun getLanguage(): String {
        val locale = Locale.getDefault()
        return when (val language = locale.language) {
            "iw" -> "he"
            "in" -> "id"
            "ji" -> "yi"
            "zh" -> language + "-" + locale.country
            else -> language
        }
    }
}
