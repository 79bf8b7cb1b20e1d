/*
 * Contract to set active state, receive activity results together with a FragmentManager, and
 * release resources on destroy.
 */
package app.flow

import android.content.Intent
import androidx.fragment.app.FragmentManager

interface ActivityResultHandler {
    fun setActive(active: Boolean)

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, fragmentManager: FragmentManager)

    fun onDestroy()
}
