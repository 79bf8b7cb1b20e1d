package app.ui.eidsession

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Screen replacement for the eID screen's language button and web sign-in. */
object Fragments {
    /** Replaces the container's screen with [fragment] using the transition's animations; back returns. */
    fun replaceWithTransition(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, transition: TransitionType) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(transition.enter, transition.exit, transition.enter, transition.exit)
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }
}
