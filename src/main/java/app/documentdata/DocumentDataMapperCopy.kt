package app.documentdata

import app.flow4.SdkConfig
import app.flow4.TextSettings
import app.gallaza.documents.wrapMapValues
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO

/**
 * Same mapping as DocumentDataMapper, field for field. This copy is the one DocumentFetchStarter
 * passes in, so the two mappings must change together.
 */
object DocumentDataMapperCopy : (DocumentDataAfterAnalyzationDTO) -> SdkConfig {
    override fun invoke(dto: DocumentDataAfterAnalyzationDTO): SdkConfig {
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
