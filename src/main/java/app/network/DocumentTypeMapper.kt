/*
 * Turns the server's document-type DTOs into DocumentTypeConfig objects, one per DTO and in input
 * order. Each config carries the parsed type with its title, the step names, the additional-step
 * text settings and the NFC flag. Unknown types and missing steps get fallbacks.
 */
package app.network

import app.gallaza.documents.BundleValueWrapper
import app.gallaza.documents.DocumentTypeTitles
import app.flow4.DocumentTypeConfig
import app.flow4.DocumentTypeData
import app.flow4.TextSettings
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.AdditionalStepDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.documentselection.NameUiViewModel

class DocumentTypeMapper(private val dependencies: DocumentDependencies) :
    Function1<List<DocumentTypeDTO>, List<DocumentTypeConfig>> {

    override fun invoke(dtoList: List<DocumentTypeDTO>): List<DocumentTypeConfig> {
        val context = dependencies.context

        val configs = mutableListOf<DocumentTypeConfig>()

        // The additional-step map is built before the try, so a failure here propagates instead of
        // falling back. A null additionalSteps gives an empty map.
        dtoList.forEach { documentTypeDTO: DocumentTypeDTO ->
            val settings: LinkedHashMap<String, TextSettings> =
                LinkedHashMap(documentTypeDTO.additionalSteps?.mapValues { (_: String?, value: AdditionalStepDTO) ->
                    TextSettings(
                        value.texts ?: mapOf(),
                        @Suppress("UNCHECKED_CAST") (BundleValueWrapper.wrapMapValues(value.settings) as LinkedHashMap<String, app.flow4.StepValue>)
                    )
                }.orEmpty())

            // type!! throws on a null type, and valueOf throws on a name that is not in
            // DocumentTypeEnum. Both, and any error from titleFor, land in the catch, which builds
            // an OTHER config titled with the raw type text and with NFC forced off.
            try {
                val documentType = documentTypeDTO.type!!.let {
                    DocumentTypeEnum.valueOf(it)
                }
                // When the DTO has no steps, the config defaults to FRONT, BACK and FACE in that
                // order.
                configs.add(
                    DocumentTypeConfig(
                        DocumentTypeData(documentType, DocumentTypeTitles.titleFor(documentType, context)),
                        documentTypeDTO.steps
                            ?: listOf(Step.FRONT.jsonName, Step.BACK.jsonName, Step.FACE.jsonName),
                        settings,
                        documentTypeDTO.nfcSupported
                    )
                )
            } catch (e: Exception) {
                // handle non-existent document type
                configs.add(
                    DocumentTypeConfig(
                        DocumentTypeData(DocumentTypeEnum.OTHER, NameUiViewModel.Text(documentTypeDTO.type.orEmpty())),
                        documentTypeDTO.steps
                            ?: listOf(Step.FRONT.jsonName, Step.BACK.jsonName, Step.FACE.jsonName),
                        settings,
                        false
                    )
                )
            }
        }

        return configs
    }
}
