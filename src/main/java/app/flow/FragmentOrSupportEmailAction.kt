/*
 * Runs one of two actions chosen by selector. Each action casts host and target to a different
 * type. Selector 0 takes a Boolean and shows or hides UploadPhotoFragment in the main container.
 * Any other selector ignores p1 and opens an email chooser, from an AdditionalSupportFragment,
 * addressed to host. A mismatched type for any cast throws ClassCastException.
 */
package app.flow

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import app.support.ui.AdditionalSupportFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R
import app.ui.FragmentFinder as FragmentLookup
import photoupload2.UploadPhotoFragment
import java.lang.Exception

class FragmentOrSupportEmailAction(
    val host: Any,
    val target: Any,
    val selector: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val show = p1 as Boolean
                if (show) {
                    // Returns early when a fragment tagged UploadPhotoFragment is already found,
                    // so repeated true calls never put a second copy in the container.
                    if (FragmentLookup.find((host as GallazaFlowNavigator).router, target as FragmentManager, "UploadPhotoFragment") != null) return
                    val fragment = UploadPhotoFragment()
                    val transaction = BackStackRecord(target as FragmentManager)
                    transaction.c(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "UploadPhotoFragment", 1)
                    transaction.j()
                } else {
                    // Hiding does nothing when no fragment with that tag exists. Otherwise the
                    // fragment is handed to ErrorConsumer.removeWithAnimation with the fade
                    // animations.
                    val fragment = FragmentLookup.find((host as GallazaFlowNavigator).router, target as FragmentManager, "UploadPhotoFragment") ?: return
                    ErrorConsumer.removeWithAnimation(target as FragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out, fragment)
                }
            }

            else -> {
                val frag = target as AdditionalSupportFragment
                try {
                    // The as cast binds tighter than +, so host is cast to String first and
                    // becomes the recipient of the mailto URI. The chooser gets an empty title.
                    val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + host as String))
                    frag.startActivity(Intent.createChooser(intent, ""))
                } catch (e: Exception) {
                    // If starting the chooser throws, for example when no app can handle the
                    // intent, the failure is logged under the ADDITIONALSUPPORT tag. The log goes
                    // through the activity-scoped GallazaFlowViewModel, so no crash results.
                    androidx.lifecycle.ViewModelProvider(frag.requireActivity())[app.gallaza.viewmodel.GallazaFlowViewModel::class.java].gallazaLoggingHandler
                        .logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - failedIntent")
                }
            }
        }
    }
}
