package livenessui

import android.content.Context
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.jalvolia.sdk.JalvoLiaCustomization

/** Builds the liveness SDK's customization for this session. */
object JalvoLiaCustomizationFactory {
    /**
     * The texts go in as given (none: the SDK's own), in the host's selected language or else the
     * device's; the SDK's branding is hidden for a white-labelled partner. [uiSettings] carries no
     * values yet, so it changes nothing.
     */
    fun create(
        context: Context,
        uiSettings: GallazaLivenessUISettings?,
        translations: Map<String, String>?,
        partnerInfo: PartnerInfo?,
        settings: GallazaSettingsV2,
    ): JalvoLiaCustomization = JalvoLiaCustomization().apply {
        strings = translations.orEmpty()
        locale = settings.selectedLocale ?: context.resources.configuration.locales[0].language
        showBranding = partnerInfo?.isSdkWhiteLabeled != true
    }
}
