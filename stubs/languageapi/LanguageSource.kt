// Stands in for OneSignal's language context (not served): where the SDK reads and sets the user's language.
package languageapi

interface LanguageSource {
    fun getLanguage(): String?

    fun setLanguage(value: String)
}
