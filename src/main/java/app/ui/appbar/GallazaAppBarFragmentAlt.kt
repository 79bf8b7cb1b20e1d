/*
 * Works like GallazaAppBarFragment, except subclasses change back handling by overriding
 * getBackPressedCallback. The default callback forwards to the host activity's back-press handler.
 * Freemium partners get the same fixed-size free-tier logo with its tint cleared.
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

open class GallazaAppBarFragmentAlt : Fragment() {
    /**
     * Public, and set only on the FREEMIUM path; otherwise it stays null.
     */
    var gallazaAppBarLogo: ImageView? = null

    /**
     * Enabled from the start. The cast throws if the host is not GallazaMainActivity or the
     * fragment is detached.
     */
    private val defaultBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            (activity as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
        }
    }

    /**
     * getBackPressedCallback is read once here, so an override must have its callback ready by
     * onCreate. Later changes to what it returns are not registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach onBackPressedCallback to the activity's onBackPressedDispatcher,
        // tied to this fragment's lifecycle
        requireActivity().onBackPressedDispatcher
            .addCallback(this, getBackPressedCallback())
    }

    /**
     * An override replaces the default completely, and the default callback is then never
     * registered.
     */
    open fun getBackPressedCallback(): OnBackPressedCallback = defaultBackPressedCallback

    /**
     * A null partnerInfo or a non-FREEMIUM environment leaves the view untouched.
     */
    fun applyPartnerInfo(partnerInfo: PartnerInfo?, view: View) {
        if (partnerInfo?.environment == EnvironmentEnum.FREEMIUM) {
            // Overwrites any earlier logo reference; a missing view id leaves it null and the safe
            // calls skip the rest.
            gallazaAppBarLogo = view.findViewById(R.id.gallaza_imageview_common_idenfylogo)
            val layoutParams = gallazaAppBarLogo?.layoutParams
            // Fixed size: 40 dp high by 67 dp wide, converted to pixels.
            layoutParams?.height = DensityUtils.dpToPx(40)
            layoutParams?.width = DensityUtils.dpToPx(67)
            gallazaAppBarLogo?.layoutParams = layoutParams
            gallazaAppBarLogo?.setImageResource(R.drawable.gallaza_ic_logo_free_v2)
            // Clears any theme tint so the free-tier drawable keeps its own colors.
            gallazaAppBarLogo?.imageTintList = null
        }
    }
}
