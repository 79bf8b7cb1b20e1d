/*
 * Shows or removes the documents camera session, depending on a Boolean argument. On true it reads
 * the partner's document-selection and ID-check flags from the user details service and passes
 * them to FragmentNavigator.showCameraSession. On false it removes the fragment tagged
 * DocumentsCameraSessionFragment if one is found.
 */
package app.flow

import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder

class DocumentsCameraLambda(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : (Any?) -> Unit {
    override fun invoke(showSession: Any?) {
        val visible = showSession as Boolean
        if (visible) {
            val navigator = host.router
            val fm = fragmentManager
            val mainViewModel = host.mainViewModel

            val userDetailsService = mainViewModel.identificationUserDetailsService
            // Both flags are null when the user details service or its partner info is missing,
            // and they are passed on unchanged.
            val showDocumentSelection = userDetailsService?.partnerInfo?.isShowDocumentSelection
            val idCheckEnabled = mainViewModel.identificationUserDetailsService?.partnerInfo?.useZoomIdCheck

            app.navigation.FragmentNavigator.showCameraSession(fm, showDocumentSelection, idCheckEnabled, false)
        } else {
            val fm = fragmentManager
            val tag = "DocumentsCameraSessionFragment"
            val fragmentToRemove = FragmentFinder.findEnabledFragment(host.router, fm, tag)
            if (fragmentToRemove != null) {
                val transaction = BackStackRecord(fm)
                transaction.l(fragmentToRemove)
                transaction.j()
            }
        }
    }
}
