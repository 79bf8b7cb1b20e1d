/*
 * Declares one callback, onAttached, that receives a FragmentManager.
 */
package app.flow

import androidx.fragment.app.FragmentManager

internal interface FragmentManagerCallback {
    fun onAttached(fragmentManager: FragmentManager)
}
