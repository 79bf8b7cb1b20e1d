/*
 * Base fragment that sends system back presses to the host activity's back-press handler. For
 * freemium partners, it also swaps the app-bar logo for the free-tier image at a fixed size. Back
 * handling is lifecycle-bound, so the callback acts only while this fragment is started.
 */
package app.ui.appbar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import common.model.DensityUtils
import io.p100.app.R

open class GallazaAppBarFragment : Fragment() {

    private var gallazaAppBarLogo: ImageView? = null

    /**
     * Subclasses may override this property. onCreate registers whatever it returns, and this
     * default starts enabled.
     */
    open val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        // Assumes the host is GallazaMainActivity. A different host, or no activity once detached,
        // makes this cast throw.
        val mainActivity = activity as GallazaMainActivity
        mainActivity.handleOnBackPressedUseCase.onLifecycleEvent()
    }

    /**
     * super.onCreate runs first, and requireActivity throws if the fragment is not attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach onBackPressedCallback to the activity's onBackPressedDispatcher,
        // tied to this fragment's lifecycle
        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
    }

    /**
     * Does nothing unless partnerInfo is non-null with a FREEMIUM environment; a null partnerInfo
     * skips the block.
     */
    fun setupGallazaLogo(partnerInfo: PartnerInfo?, view: View) {
            if (partnerInfo?.environment == EnvironmentEnum.FREEMIUM) {
                // If the view has no such ImageView, the field becomes null and the safe calls
                // below turn the rest into a no-op.
                gallazaAppBarLogo = view.findViewById(R.id.gallaza_imageview_common_idenfylogo)
                val layoutParams = gallazaAppBarLogo?.layoutParams
                // Sizes the logo at 40 dp high and 67 dp wide, converted to pixels for the current
                // density.
                layoutParams?.height = DensityUtils.dpToPx(40)
                layoutParams?.width = DensityUtils.dpToPx(67)
                // Reassigning layoutParams makes the view apply the changed size.
                gallazaAppBarLogo?.layoutParams = layoutParams
                gallazaAppBarLogo?.setImageResource(R.drawable.gallaza_ic_logo_free_v2)
                // Removing the tint shows the drawable in its own colors.
                gallazaAppBarLogo?.imageTintList = null
            }
        }
}
