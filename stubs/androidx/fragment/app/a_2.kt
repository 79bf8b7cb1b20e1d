// Stands in for androidx.fragment.app's shrunk BackStackRecord (`a_2(fm)`, whose constructor is package-private):
// hands every call on to a real transaction of that FragmentManager. c = add op, d = replace,
// e = setCustomAnimations, l = remove; g, h, j = the commits.
package androidx.fragment.app

class a_2(fragmentManager: FragmentManager) {
    private val transaction: FragmentTransaction = fragmentManager.beginTransaction()

    /**
     * opcmd is ignored in this stub, so c always adds. In the library, the op code decides whether
     * the fragment is added or replaced.
     */
    fun c(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int): a_2 = apply { transaction.add(containerViewId, fragment, tag) }
    fun d(containerViewId: Int, fragment: Fragment, tag: String?): a_2 = replace(containerViewId, fragment, tag)
    fun e(enter: Int, exit: Int): a_2 = setCustomAnimations(enter, exit)
    fun l(fragment: Fragment): a_2 = remove(fragment)
    fun g(): Int = commit()
    fun h(): Int = commitAllowingStateLoss()
    fun j(): Int = commit()

    fun add(containerViewId: Int, fragment: Fragment): a_2 = apply { transaction.add(containerViewId, fragment) }
    fun add(containerViewId: Int, fragment: Fragment, tag: String?): a_2 = apply { transaction.add(containerViewId, fragment, tag) }
    fun add(fragment: Fragment, tag: String?): a_2 = apply { transaction.add(fragment, tag) }
    fun replace(containerViewId: Int, fragment: Fragment): a_2 = apply { transaction.replace(containerViewId, fragment) }
    fun replace(containerViewId: Int, fragment: Fragment, tag: String?): a_2 = apply { transaction.replace(containerViewId, fragment, tag) }
    fun remove(fragment: Fragment): a_2 = apply { transaction.remove(fragment) }
    fun hide(fragment: Fragment): a_2 = apply { transaction.hide(fragment) }
    fun setCustomAnimations(enter: Int, exit: Int): a_2 = apply { transaction.setCustomAnimations(enter, exit) }
    fun addToBackStack(name: String?): a_2 = apply { transaction.addToBackStack(name) }
    fun commit(): Int = transaction.commit()
    fun commitAllowingStateLoss(): Int = transaction.commitAllowingStateLoss()
    fun commitNow() = transaction.commitNow()
}
