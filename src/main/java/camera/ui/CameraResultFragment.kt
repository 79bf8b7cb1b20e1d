/*
 * Base fragment for camera result screens that creates a CroppingViewModel in onCreate, so
 * subclasses can use it from onViewCreated onward; onViewCreated adds nothing beyond the
 * superclass.
 */
package camera.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.camera.presentation.CroppingViewModel

open class CameraResultFragment: GallazaAppBarFragmentAlt() {
    lateinit var baseCameraResultViewModel: CroppingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's own ViewModelStore, not shared with the activity.
        baseCameraResultViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[CroppingViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
