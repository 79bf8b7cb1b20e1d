package app.ui.eidsession

import io.p100.app.R

/** Enter/exit animations of a screen replacement (Fragments.replaceWithTransition). */
enum class TransitionType(val enter: Int, val exit: Int) {
    APPEAR(R.anim.custom_fade_in, R.anim.custom_fade_out)
}
