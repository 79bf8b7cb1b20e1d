package app.documentdata

import app.flow4.SdkConfig
import app.flow4.TextSettings
import app.gallaza.documents.wrapMapValues
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO

/**
 * Maps the analysis DTO into SdkConfig with every null replaced by an empty string, false, or an
 * empty list or map.
 */
object DocumentDataMapper : (DocumentDataAfterAnalyzationDTO) -> SdkConfig {
    override fun invoke(dto: DocumentDataAfterAnalyzationDTO): SdkConfig {
        // processingId becomes code, and an empty code later means no processing id is stored.
        return SdkConfig(
            documentType = dto.documentType ?: "",
            isNFCChipSupported = dto.nfcSupported ?: false,
            identificationSteps = dto.identificationSteps ?: emptyList(),
            additionalSteps = dto.additionalSteps
                ?.mapValues { TextSettings(it.value.texts ?: emptyMap(), it.value.settings.wrapMapValues()) }
                .orEmpty(),
            code = dto.processingId ?: "",
            frontProcessingId = dto.frontProcessingId ?: "",
            backProcessingId = dto.backProcessingId ?: "",
        )
    }
}
