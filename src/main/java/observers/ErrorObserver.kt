package observers

import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

/** A failed face authentication request: reported, then the flow ends as FAILED. */
class ErrorObserver(private val activity: FaceAuthenticationActivity) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        activity.faceAuthenticationViewModel.handleError(activity, throwable ?: Throwable("Face authentication failed"))
    }
}
