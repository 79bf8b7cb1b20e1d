/*
 * Click handler that opens a fixed documentation address in whichever app handles a view intent
 * for it. It does not dismiss any dialog or end the session.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class DocumentationLinkHandler(private val activity: DIProvidingBaseActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val uri = Uri.parse("https://documentation.gallaza.com/UI/IOSUICustomization#customization-by-providing-supplying-your-own-implementations-of-uiviews-protocol")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The new-task flag starts the viewer in its own task rather than on this activity's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
