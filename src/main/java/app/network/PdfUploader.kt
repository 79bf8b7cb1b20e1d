/*
 * Contract for uploading a PDF model along with the skip-analysis value used after the upload.
 */
package app.network

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel

interface PdfUploader {
    fun uploadPdf(pdfUploadModel: PdfUploadModel, skipAnalysis: SkipAnalysisEnum)
}
