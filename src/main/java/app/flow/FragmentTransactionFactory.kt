package app.flow

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2

/** Starts a transaction of the flow's screens with the given enter/exit animations. */
object FragmentTransactionFactory {
    @JvmStatic
    fun create(fragmentManager: FragmentManager, enter: Int, exit: Int): a_2 =
        a_2(fragmentManager).setCustomAnimations(enter, exit)
}
