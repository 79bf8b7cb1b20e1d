// Stands in for ML Kit's shrunk face detection engine (ML Kit is not served): one per set of detector options. It finds
// faces from the frame's pixels (YUV_420_888 or RGBA_8888 planes): skin-coloured blobs of face size and shape (taller than wide, filling most of their box) on a
// reduced copy of the picture; with classification on (options.b == 2), an eye's open probability is how much of the
// dark of an open eye the face's upper left or right part holds.
package re

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import androidx.camera.core.ImageProxy

class h_2(val options: qe.d_2) {

    fun detect(frame: ImageProxy): List<qe.a_2> {
        val scale = maxOf(1, maxOf(frame.width, frame.height) / 160)
        val w = frame.width / scale
        val h = frame.height / scale
        val pixels = IntArray(w * h) { pixel(frame, (it % w) * scale, (it / w) * scale) }
        val skin = BooleanArray(w * h) { isSkin(pixels[it]) }
        val seen = BooleanArray(w * h)
        val faces = ArrayList<qe.a_2>()
        for (start in 0 until w * h) {
            if (!skin[start] || seen[start]) continue
            // One blob: the skin pixels 4-connected to start, with its box.
            val queue = ArrayDeque(listOf(start))
            seen[start] = true
            var area = 0
            val box = Rect(start % w, start / w, start % w, start / w)
            while (queue.isNotEmpty()) {
                val p = queue.removeFirst()
                val x = p % w
                val y = p / w
                area++
                box.set(minOf(box.left, x), minOf(box.top, y), maxOf(box.right, x), maxOf(box.bottom, y))
                for (q in intArrayOf(if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1, p - w, p + w)) {
                    if (q in 0 until w * h && skin[q] && !seen[q]) {
                        seen[q] = true
                        queue.addLast(q)
                    }
                }
            }
            val boxW = box.right - box.left + 1
            val boxH = box.bottom - box.top + 1
            val fill = area.toFloat() / (boxW * boxH)
            val shape = boxH.toFloat() / boxW
            if (area * 100 < w * h || fill < 0.5f || shape < 0.9f || shape > 2.2f) continue
            val classify = options.b == 2
            faces += qe.a_2(
                Rect(box.left * scale, box.top * scale, (box.right + 1) * scale, (box.bottom + 1) * scale),
                if (classify) eyeOpen(pixels, w, box.left, box.left + boxW / 2, box.top, boxH) else -1f,
                if (classify) eyeOpen(pixels, w, box.left + boxW / 2, box.right + 1, box.top, boxH) else -1f,
            )
        }
        return faces
    }

    /** The dark share of the band where the eyes are (a quarter to a half of the face's height) between x0 and x1. */
    private fun eyeOpen(pixels: IntArray, w: Int, x0: Int, x1: Int, top: Int, height: Int): Float {
        var dark = 0
        var all = 0
        for (y in top + height / 4 until top + height / 2) for (x in x0 until x1) {
            val c = pixels[y * w + x]
            if ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000 < 80) dark++
            all++
        }
        // An open eye darkens about a tenth of its band; a closed one, a line, much less.
        return if (all == 0) 0f else minOf(1f, dark * 8f / all)
    }

    /** The colour of the frame's pixel at x, y. */
    private fun pixel(frame: ImageProxy, x: Int, y: Int): Int {
        val planes = frame.planes
        fun at(plane: ImageProxy.PlaneProxy, px: Int, py: Int, offset: Int = 0) =
            plane.buffer.get(py * plane.rowStride + px * plane.pixelStride + offset).toInt() and 255
        if (frame.format != ImageFormat.YUV_420_888) return Color.rgb(at(planes[0], x, y), at(planes[0], x, y, 1), at(planes[0], x, y, 2))
        val luma = at(planes[0], x, y)
        val u = at(planes[1], x / 2, y / 2) - 128
        val v = at(planes[2], x / 2, y / 2) - 128
        fun clamp(c: Double) = c.toInt().coerceIn(0, 255)
        return Color.rgb(clamp(luma + 1.402 * v), clamp(luma - 0.344 * u - 0.714 * v), clamp(luma + 1.772 * u))
    }

    /** A common RGB skin rule: reddish, not grey, bright enough. */
    private fun isSkin(c: Int): Boolean {
        val r = Color.red(c)
        val g = Color.green(c)
        val b = Color.blue(c)
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - minOf(g, b) > 15 && r - g > 15
    }
}
