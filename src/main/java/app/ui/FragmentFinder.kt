package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Looks up the SDK's screens by the tag they were added under. The callers pass their navigator
 * along; the lookup itself goes to the fragment manager only.
 */
object FragmentFinder {

    @JvmStatic
    fun findFragment(navigator: Any?, fragmentManager: FragmentManager, tag: String): Fragment? =
        fragmentManager.findFragmentByTag(tag)

    @JvmStatic
    fun find(navigator: Any?, fragmentManager: FragmentManager, tag: String): Fragment? =
        findFragment(navigator, fragmentManager, tag)

    @JvmStatic
    fun findEnabledFragment(navigator: Any?, fragmentManager: FragmentManager, tag: String): Fragment? =
        findFragment(navigator, fragmentManager, tag)
}
