/*
 * Forwards an error from a use case into the view model's errorLiveData wrapped in an Event, first
 * writing a debug log when debugEnabled is set. setValue requires the main thread.
 */
package app.liveness

import android.util.Log
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import kotlin.jvm.internal.Lambda

class ZoomErrorObserver(private val viewModel: LivenessViewModel) : Lambda<Unit>(1), Function1<JalvoLiaError, Unit> {
    override fun invoke(event: JalvoLiaError) {
        if (viewModel.debugEnabled) Log.d(viewModel.logTag, "zoom error occurred from UseCase")
        viewModel.errorLiveData.setValue(Event(event))
    }
}
