package common.model

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to screen pixels with the display's density. */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)
}
