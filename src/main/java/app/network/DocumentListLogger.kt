/*
 * Runs when the document list response arrives. It logs the finished event if a logger was
 * supplied and otherwise does nothing; the list itself is not read.
 */
package app.network

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO

class DocumentListLogger(
    private val dependencies: DocumentDependencies
) : Function1<List<DocumentTypeDTO>, Unit> {
    override fun invoke(documents: List<DocumentTypeDTO>) {
        dependencies.logging?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - document/list-v3"
        )
    }
}
