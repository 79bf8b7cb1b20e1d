/*
 * In-memory holder for one identification session's state, kept in plain fields behind
 * SessionStore getters and setters. It holds settings, provider and credentials, session and
 * request ids, the auth token, supported documents, the MFA method and questionnaire file names.
 * setSettings must run before getSettings or getInternalSettings, which throw
 * UninitializedPropertyAccessException while those values are unset.
 */
package gallaza.flow

import app.settings.GallazaInternalSettings
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import gallaza.config.value.ConfigValue

class SessionData : SessionStore {

    private var settings: GallazaSettingsV2? = null
    private var internalSettings: GallazaInternalSettings? = null
    private var provider: Provider? = null
    private var sessionId: String? = null
    private var providerCredentials: ProviderCredentials? = null
    private var authToken: String? = null
    /**
     * Keyed by three String levels down to a ConfigValue. It starts empty and is replaced
     * wholesale, never merged, by setSupportedDocuments.
     */
    private var supportedDocuments: Map<String, Map<String, Map<String, ConfigValue>>> = LinkedHashMap()
    /**
     * getStepMap and getResultMap return these same instances, not copies. The fields are never
     * reassigned.
     */
    private val stepMap = LinkedHashMap<Any, Any>()
    private val resultMap = LinkedHashMap<Any, Any>()
    /**
     * Stays true until setEnabled changes it.
     */
    private var enabled = true

    override fun setAuthToken(authToken: String?) {
        this.authToken = authToken
    }

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun getStepMap(): LinkedHashMap<*, *> {
        return stepMap
    }

    override fun getAuthToken(): String? {
        return authToken
    }

    override fun getResultMap(): LinkedHashMap<*, *> {
        return resultMap
    }

    override fun getSessionId(): String? {
        return sessionId
    }

    override fun getProviderCredentials(): ProviderCredentials? {
        return providerCredentials
    }

    override fun getProvider(): Provider? {
        return provider
    }

    override fun getInternalSettings(): GallazaInternalSettings {
        // Throws instead of returning null until setSettings has run.
        return internalSettings
            ?: throw UninitializedPropertyAccessException("lateinit property mInternalGallazaSettings has not been initialized")
    }

    override fun getSettings(): GallazaSettingsV2 {
        // setSettings accepts a null settings value, so this can still throw after that call.
        return settings
            ?: throw UninitializedPropertyAccessException("lateinit property mGallazaSettings has not been initialized")
    }

    override fun getSupportedDocuments(): Map<String, Map<String, Map<String, ConfigValue>>> {
        return supportedDocuments
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setSupportedDocuments(supportedDocuments: Map<String, Map<String, Map<String, ConfigValue>>>) {
        this.supportedDocuments = supportedDocuments
    }

    override fun setProviderCredentials(providerCredentials: ProviderCredentials?) {
        this.providerCredentials = providerCredentials
    }

    override fun setProvider(provider: Provider?) {
        this.provider = provider
    }

    override fun setSettings(
        settings: GallazaSettingsV2?,
        internalSettings: GallazaInternalSettings
    ) {
        this.settings = settings
        this.internalSettings = internalSettings
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override var selectedMethod: String? = null

    private var requestId: String? = null

    override fun setRequestId(requestId: String?) {
        this.requestId = requestId
    }

    override fun getRequestId(): String? = requestId

    override fun update(answers: MutableMap<String, MutableMap<String, MutableMap<String, ConfigValue>>>) {
        // Does nothing while internalSettings is unset, so answers passed in before setSettings
        // are dropped.
        internalSettings?.answers = answers
    }

    override val fileUrls: MutableMap<String?, String?> = LinkedHashMap()

    override val fileLists: MutableMap<String?, ArrayList<String?>> = LinkedHashMap()
}
