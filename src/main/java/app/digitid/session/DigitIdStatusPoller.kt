/*
 * onStart begins status checks, each result arrives as an Event in resultLiveData, and dispose
 * stops further checks.
 */
package app.digitid.session

import androidx.lifecycle.MutableLiveData
import app.digitid.model.DigitIdStatusResponse
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

internal interface DigitIdStatusPoller {
    fun onStart()
    val resultLiveData: MutableLiveData<Event<DigitIdStatusResponse>>

    fun dispose()
}
