/*
 * Contract for a navigator: fragment presence check, primary action, teardown.
 */
package app.flow

interface FragmentNavigator {
    fun hasFragment(fragmentManager: androidx.fragment.app.FragmentManager?): Boolean
    fun onDestroy()
    fun onPrimaryAction()
}
