package livenessui

/** Supplies the liveness screens' texts in the session's language, by the liveness SDK's text key. */
interface LivenessTranslationsService {
    fun livenessTranslations(): Map<String, String>
}
