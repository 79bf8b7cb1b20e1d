package app.digitid.session

import androidx.lifecycle.y_2
import app.digitid.model.DigitIdStatusResponse
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * onStart begins polling and dispose stops it. Each result reaches resultLiveData wrapped in an
 * Event.
 */
internal interface DigitIdStatusPoller {
    fun onStart()
    val resultLiveData: y_2<Event<DigitIdStatusResponse>>

    fun dispose()
}
