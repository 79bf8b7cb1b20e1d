package animations

import android.view.View

/** Extension form of [ViewAnimations.fadeIn]. */
fun View.fadeIn() = ViewAnimations.fadeIn(this)
