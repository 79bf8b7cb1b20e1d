package observers

import app.faceauth.FaceAuthenticationResultsFragment
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.p100.app.R

/** The result is stored and the flow does not redirect at once: the results screen shows it. */
class RedirectObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (!show) return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, FaceAuthenticationResultsFragment()).commit()
    }
}
