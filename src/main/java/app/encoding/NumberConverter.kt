package app.encoding

import kotlin.math.roundToInt

/** Whole numbers that arrive as JSON doubles (Moshi reads every JSON number as a Double). */
object NumberConverter {
    @JvmStatic
    fun toInt(value: Double): Int = value.roundToInt()
}
