package drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.smartengines.common.Quadrangle
import java.util.LinkedList

/**
 * Draws the document quadrangles the ID engine detected in the last frames over the preview.
 * Image coordinates are mapped to the view with [widthScale] and [heightScale].
 */
class OverlayView(context: Context) : View(context) {
    @JvmField
    var widthScale = 1f

    @JvmField
    var heightScale = 1f

    /** One set of detected quadrangles per recent frame. */
    @JvmField
    val detectionHistory = LinkedList<HashSet<DetectedQuad>>()

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
        isAntiAlias = true
    }

    inner class DetectedQuad(val quadrangle: Quadrangle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (frame in detectionHistory) {
            for (quad in frame) {
                val path = Path()
                for (i in 0 until 4) {
                    val point = quad.quadrangle.GetPoint(i)
                    val x = point.x.toFloat() * widthScale
                    val y = point.y.toFloat() * heightScale
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                path.close()
                canvas.drawPath(path, paint)
            }
        }
    }
}
