package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Takes a flow screen off with the given enter/exit animations. */
object ErrorConsumer {
    @JvmStatic
    fun removeWithAnimation(fragmentManager: FragmentManager, animationEnter: Int, animationExit: Int, fragment: Fragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(animationEnter, animationExit)
            .remove(fragment)
            .commit()
    }
}
