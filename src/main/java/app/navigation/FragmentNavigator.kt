/*
 * Static helpers that change which fragment sits in the main fragments container. One removes the
 * fragment tagged "AuthenticationFragment" if FragmentFinder finds it. The other decides whether
 * to put a new DocumentCameraPreviewFragment under the tag "DocumentsCameraSessionFragment", and
 * whether that swap animates.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.sydevio.DocumentCameraPreviewFragment
import app.ui.FragmentFinder
import io.p100.app.R

class FragmentNavigator {

    companion object {
        @JvmStatic
        fun showAuthenticationFragment(navigator: FragmentNavigator, fragmentManager: FragmentManager) {
            val authenticationFragment: Fragment? = FragmentFinder.findFragment(navigator, fragmentManager, "AuthenticationFragment")

            // When no such fragment is found, nothing is committed.
            if(authenticationFragment != null) {
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(authenticationFragment)
                fragmentTransaction.commit()
            }
        }

        @JvmStatic
        fun showCameraSession(
            fragmentManager: FragmentManager,
            isWholeDocumentScanConfigured: Boolean?,
            studioModeTakesOver: Boolean?,
            poa: Boolean
        ) {
            var documentsCameraSessionFragment: Fragment? = fragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")

            // For proof of address, the camera fragment is only recreated if one already exists.
            // Otherwise the call does nothing.
            if(poa && documentsCameraSessionFragment == null) {
                return
            }

            // A new fragment replaces the container when none exists, when whole-document scan is
            // explicitly false, or for proof of address. For example, an existing fragment with
            // the scan flag null and poa false is left in place. The same fragment with the flag
            // false is replaced.
            if(documentsCameraSessionFragment == null || isWholeDocumentScanConfigured == false || poa) {
                documentsCameraSessionFragment = DocumentCameraPreviewFragment()
                val fragmentTransaction = fragmentManager.beginTransaction()

                // Only an explicit true skips the fade animations. False and null both fade.
                if(studioModeTakesOver == true) {
                    fragmentTransaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, documentsCameraSessionFragment, "DocumentsCameraSessionFragment")
                    fragmentTransaction.commit()
                } else {
                    fragmentTransaction.setCustomAnimations(R.anim.custom_camera_session_fade_in, R.anim.custom_camera_session_fade_out)
                    fragmentTransaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, documentsCameraSessionFragment, "DocumentsCameraSessionFragment")
                    fragmentTransaction.commit()
                }
            }
        }
    }
}
