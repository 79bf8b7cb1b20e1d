/*
 * Contract for showing or hiding a screen through a given FragmentManager.
 */
package app.flow

import androidx.fragment.app.FragmentManager

interface FragmentSwitcher {
  fun show(fragmentManager: FragmentManager)
  fun hide(fragmentManager: FragmentManager)
}
