package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * true starts processing: with the default document, or after fetching the recognition bundle.
 */
internal class StepEvents {
    val event = MutableLiveData<Event<Boolean>>()
}
