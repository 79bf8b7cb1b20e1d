package observers

import app.faceauth.FaceAuthenticationFragment
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.p100.app.R

/** The camera took the photo: its preview, from which the photo is sent for matching. */
class NavigateObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (!show) return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, FaceAuthenticationFragment()).commit()
    }
}
