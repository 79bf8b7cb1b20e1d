/*
 * Configures and starts the JalvoLia SDK each time a PublicKeyConfig is passed to invoke. In one
 * call it sets the UI customization built from the liveness settings and main view-model state,
 * then tries to load OCR localization from a raw JSON resource, and finally starts production
 * initialization with keys from two sources.
 */
package app.callbacks2

import app.jalvolia.JalvoLiaCustomizationFactory
import app.liveness2.PublicKeyConfig
import com.jalvolia.sdk.JalvoLiaSDK
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import io.p100.app.R
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

/**
 * Applies the JalvoLia customization and OCR localization, then initializes JalvoLia in production mode.
 */
internal class JalvoLiaInitializer(
    private val viewModel: LivenessFlowController,
    private val activity: DIProvidingBaseActivity,
    private val gallazaSettings: GallazaSettingsV2,
) : (PublicKeyConfig) -> Unit {

    /**
     * The activity must be an GallazaMainActivity, or the cast below throws ClassCastException. The
     * result of initialization is reported only through SdkInitializeCallback.
     */
    override fun invoke(productionTokenConfig: PublicKeyConfig) {
        // Supplies the apiKey and publicKey for the final initialization call; the production key
        // comes from the invoke argument instead.
        val zoomSdkInitData = viewModel.zoomSdkInitUseCase
        // A new callback object is created on each invoke and handed to
        // initializeInProductionMode.
        val initCallBack = app.callbacks2.SdkInitializeCallback()
        val gallazaLivenessUISettingsV2: GallazaLivenessUISettings =
            gallazaSettings.gallazaUISettingsV2.gallazaLivenessUISettingsV2
        val mainActivity = activity as GallazaMainActivity
        // Null when the main view model has no camera session controller; it is passed to the
        // factory as is.
        val mainFlowState = mainActivity.gallazaMainViewModel.cameraSessionController?.getProcessState()
        // May be null, in which case the factory receives a null partner info through the safe
        // call.
        val flowController = mainActivity.gallazaMainViewModel.identificationUserDetailsService

        JalvoLiaSDK.setCustomization(
            JalvoLiaCustomizationFactory.create(
                activity,
                gallazaLivenessUISettingsV2,
                mainFlowState,
                flowController?.partnerInfo,
                gallazaSettings
            )
        )

        // OCR localization is optional; a missing or malformed resource is ignored.
        try {
            val byteArray: ByteArray
            val inputStream = activity.resources.openRawResource(R.raw.jalvolia_ocr_customization)
            byteArray = ByteArray(inputStream.available())
            inputStream.read(byteArray)
            inputStream.close()
            // Bytes are decoded as UTF-8; text that is not a JSON object raises JSONException,
            // which is swallowed so initialization still proceeds.
            val ocrCustomizationString = String(byteArray, Charset.forName("UTF-8"))
            val ocrCustomizationJSON = JSONObject(ocrCustomizationString)
            JalvoLiaSDK.configureOCRLocalization(ocrCustomizationJSON)
        } catch (ignored: IOException) {
        } catch (ignored: JSONException) {
        }

        // Runs after the customization and the optional OCR localization, whether or not the
        // resource loaded.
        JalvoLiaSDK.initializeInProductionMode(
            activity,
            productionTokenConfig.productionKey(),
            zoomSdkInitData.apiKey,
            zoomSdkInitData.publicKey,
            initCallBack
        )
    }
}
