package observers

import app.faceauth.FaceAuthenticationFragment2
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.p100.app.R

/** Shows the face authentication's onboarding (instructions, then the liveness check or the camera). */
class OnBoardingObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (!show) return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, FaceAuthenticationFragment2()).commit()
    }
}
