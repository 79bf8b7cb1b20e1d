package observers

import androidx.lifecycle.Observer
import app.faceauth.SplashFragment
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import io.p100.app.R

/**
 * The face authentication's loading state: while it loads, the splash screen (which fetches the
 * face token) fills the root container, unless a screen is already there (a recreated activity).
 */
class MainStateObserver(private val activity: FaceAuthenticationActivity) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        if (value?.status != Status.LOADING) return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentById(R.id.root_container) == null) {
            fragmentManager.beginTransaction().replace(R.id.root_container, SplashFragment()).commit()
        }
    }
}
