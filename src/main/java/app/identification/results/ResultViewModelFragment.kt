/*
 * Base for result screens: onCreate takes the main view model from the hosting activity, and a
 * back press asks a fragment-scoped view model to send the result and finish.
 */
package app.identification.results

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.listeners.ResultsViewModelDependencies
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import app.core.factory.ViewModelFactory as LambdaViewModelFactory

internal open class ResultViewModelFragment : GallazaAppBarFragmentAlt() {

    private lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Lazy, so the view model is built on the first back press; by then onCreate has set the main
     * view model that ResultViewModelFactory reads.
     */
    private val viewModel: ResultsViewModelDependencies by lazy {
        ViewModelProvider(this, LambdaViewModelFactory(ResultViewModelFactory(this)))
            .get(ResultsViewModelDependencies::class)
    }

    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            viewModel.dependencies.sendResultAndFinish()
        }
    }

    fun getMainViewModel() = gallazaMainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if the host activity is not a
        // DIProvidingBaseActivity.
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
    }

    final override fun getBackPressedCallback() = backCallback
}
