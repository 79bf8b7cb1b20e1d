/*
 * Performs the same mapping as DocumentDataMapper: null DTO fields become an empty string, false
 * or an empty collection. DocumentFetchStarter applies this object to the API response.
 */
package app.documentdata

import app.flow4.SdkConfig
import app.flow4.TextSettings
import app.flow4.StepValue
import app.gallaza.documents.BundleValueWrapper
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO

object DocumentDataMapperCopy : (DocumentDataAfterAnalyzationDTO) -> SdkConfig {
    override fun invoke(dto: DocumentDataAfterAnalyzationDTO): SdkConfig {
        // The processing id goes into code; DocumentResponseHandler later stores it, and
        // DocumentResponseStateMapper returns Start when it is empty.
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
