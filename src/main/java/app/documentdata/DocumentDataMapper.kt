/*
 * Turns an analysis DTO into an SdkConfig, putting an empty string, false or an empty collection
 * in place of each null field, so the result holds no nulls.
 */
package app.documentdata

import app.flow4.SdkConfig
import app.flow4.TextSettings
import app.flow4.StepValue
import app.gallaza.documents.BundleValueWrapper
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO

object DocumentDataMapper : (DocumentDataAfterAnalyzationDTO) -> SdkConfig {
    override fun invoke(dto: DocumentDataAfterAnalyzationDTO): SdkConfig {
        // Each additional step becomes TextSettings with its texts and wrapped settings; the
        // settings cast is unchecked, and a null step map gives an empty LinkedHashMap.
        return SdkConfig(
            label = dto.documentType ?: "",
            enabled = dto.nfcSupported ?: false,
            steps = dto.identificationSteps ?: emptyList(),
            settings = LinkedHashMap(dto.additionalSteps
                ?.mapValues { TextSettings(it.value.texts ?: emptyMap(), @Suppress("UNCHECKED_CAST") (BundleValueWrapper.wrapMapValues(it.value.settings) as LinkedHashMap<String, StepValue>)) }
                .orEmpty()),
            code = dto.processingId ?: "",
            extra = dto.frontProcessingId ?: "",
            extraName = dto.backProcessingId ?: "",
        )
    }
}
