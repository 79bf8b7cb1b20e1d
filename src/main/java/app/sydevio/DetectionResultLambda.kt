/*
 * Turns a detection result into a call on the fragment. Empty results restart detection. A Found
 * result with at least one template match is reduced to a padded bounding box, which is passed on
 * with the frame bitmap, rotation and glare mode. Found results without matches restart detection,
 * and any other kind of result is ignored.
 */
package app.sydevio

import app.ui.capture.CaptureState
import android.graphics.RectF
import scan.ScanResult as DetectionResult
import photo.BitmapPhoto

class DetectionResultLambda(
    private val fragment: DocumentCameraFragment
) : Function1<Any?, Unit> {

    override fun invoke(detection: Any?) {
        // Null input returns at once; a non-null value of another type throws ClassCastException.
        val result = detection as DetectionResult? ?: return

        when {
            result == DetectionResult.Failure -> {
                fragment.detectionController?.start()
            }

            result is DetectionResult.Success -> {
                val task = result.result

                // Only the first template result is used, even when several are present.
                if (task.GetTemplateDetectionResultsCount() > 0) {
                    // Points 0 to 3 are read as top-left, top-right, bottom-right and bottom-left.
                    // Each edge takes the outer of its two corners and adds 50. For example,
                    // corners (100,200), (500,210), (510,480) and (90,470) give a box of 40, 150,
                    // 560 and 530.
                    val template = task.GetTemplateDetectionResult(0)

                    // Bounding box around the detected document, widened by 50 px on each side
                    val left = minOf(
                        Math.round(template.GetQuadrangle().GetPoint(0).x).toInt(),
                        Math.round(template.GetQuadrangle().GetPoint(3).x).toInt()
                    ) - 50

                    val top = minOf(
                        Math.round(template.GetQuadrangle().GetPoint(0).y).toInt(),
                        Math.round(template.GetQuadrangle().GetPoint(1).y).toInt()
                    ) - 50

                    val right = maxOf(
                        Math.round(template.GetQuadrangle().GetPoint(1).x).toInt(),
                        Math.round(template.GetQuadrangle().GetPoint(2).x).toInt()
                    ) + 50

                    val bottom = maxOf(
                        Math.round(template.GetQuadrangle().GetPoint(2).y).toInt(),
                        Math.round(template.GetQuadrangle().GetPoint(3).y).toInt()
                    ) + 50

                    fragment.showCaptureResult(
                        BitmapPhoto(result.frame.bitmap, result.frame.rotation),
                        CaptureState.AutoCaptureState(
                            RectF(
                                left.toFloat(),
                                top.toFloat(),
                                right.toFloat(),
                                bottom.toFloat()
                            ),
                            result.insideFrame
                        )
                    )
                } else {
                    fragment.detectionController?.start()
                }
            }
        }
    }
}
