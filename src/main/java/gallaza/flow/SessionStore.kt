package gallaza.flow

import app.settings.GallazaInternalSettings
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import gallaza.config.value.ConfigValue

/**
 * getSettings and getInternalSettings return non-null types, so setSettings must run before either
 * of them is read.
 */
interface SessionStore {

    // settings
    fun setSettings(settings: GallazaSettingsV2?, internalSettings: GallazaInternalSettings)

    fun getSettings(): GallazaSettingsV2

    fun getInternalSettings(): GallazaInternalSettings

    fun setProvider(provider: Provider?)

    fun getProvider(): Provider?

    fun getSessionId(): String?

    fun setSessionId(sessionId: String?)

    fun getAuthToken(): String?

    fun setAuthToken(authToken: String?)

    fun getProviderCredentials(): ProviderCredentials?

    fun setProviderCredentials(providerCredentials: ProviderCredentials?)

    /**
     * Supported documents sit three string-keyed levels deep before reaching a ConfigValue.
     */
    fun setSupportedDocuments(supportedDocuments: Map<String, Map<String, Map<String, ConfigValue>>>)

    fun getSupportedDocuments(): Map<String, Map<String, Map<String, ConfigValue>>>

    fun getStepMap(): LinkedHashMap<*, *>?

    fun getResultMap(): LinkedHashMap<*, *>?

    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    /** The MFA method the user picked; sent with the MFA answer. */
    var selectedMethod: String?

    /** The id of the last MFA request the provider login asked for; polling compares answers to it. */
    fun setRequestId(requestId: String?)

    fun getRequestId(): String?

    /** Display names of the files uploaded for single-file questionnaire questions, by question key. */
    val fileUrls: MutableMap<String?, String?>

    /** Display names of the files uploaded for multi-file questionnaire questions, by question key. */
    val fileLists: MutableMap<String?, ArrayList<String?>>

    /** Keeps the questionnaire's answers (by section, question, field) in the session's internal settings, once they are set. */
    fun update(answers: MutableMap<String, MutableMap<String, MutableMap<String, ConfigValue>>>)
}
