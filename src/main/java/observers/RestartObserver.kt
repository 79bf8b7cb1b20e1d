package observers

import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

/** The restart-authentication dialog, offered when the session asks for a restart. */
class RestartObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(restart: Boolean) {
        if (restart) activity.restartAuthenticationDialogUseCase.onRestart()
    }
}
