/*
 * Dispatches a one-argument callback by its integer type code. Type 0 asks a QuestionnaireFragment
 * to update its section number when given true. Type 1 stores a QrSdkModel's url on an
 * EidSessionFragment and draws it as a QR code bitmap. Any other type passes an error to a
 * LivenessFlowController's processing delegate.
 */
package app.callbacks

import android.graphics.Bitmap
import app.callbacks2.LivenessFlowController
import app.ui.eidsession.EidSessionFragment
import sdk.QrSdkModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

class ProcessingHandler(val target: Any, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val stableObservableIsBusyMutableSingleLiveData = p1 as Boolean

                if(stableObservableIsBusyMutableSingleLiveData) {
                    val questionnaireFragment = target as QuestionnaireFragment
                    questionnaireFragment.updateSectionNumber()
                }
            }
            1 -> {
                val qrSdkModel = p1 as QrSdkModel

                val eidSessionFragment = target as EidSessionFragment
                // The url is stored even when the fragment has no QR view.
                eidSessionFragment.continueUrl = qrSdkModel.url

                val qr = eidSessionFragment.qrCodeView
                if (qr != null) {
                    // When a QR view exists, a null url throws here before any encoding starts.
                    val content = qrSdkModel.url!!

                    var bitmap: Bitmap? = null

                    try {
                        val hints = Hashtable<EncodeHintType, Any>()
                        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

                        // Passing 0 for width and height lets ZXing return the code at its own
                        // minimum size, quiet zone included.
                        val result = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints)
                        val w = result.width
                        val h = result.height
                        val pixels =
                            IntArray(w * h)
                        for (y in 0 until h) {
                            // Pixels are stored row by row, so with w = 25 the row y = 2 starts at
                            // index 50.
                            val offset = y * w
                            for (x in 0 until w) {
                                // A set module becomes opaque black and a clear one becomes opaque
                                // white, since -0x1 is 0xFFFFFFFF.
                                pixels[offset + x] = if (result.get(x, y)) 0xFF000000.toInt() else -0x1
                            }
                        }

                        bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // If encoding failed, bitmap is still null and the view is cleared.
                    qr.setImageBitmap(bitmap)
                }
            }
            else -> {
                val error = p1 as Throwable?

                val livenessFlowController = target as LivenessFlowController
                // A null error throws NullPointerException here.
                livenessFlowController.processingDelegate.onNetworkErrorOccured(error!!)
            }
        }
    }
}
