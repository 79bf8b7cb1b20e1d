package app.gallaza.viewmodel

import android.nfc.Tag
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * NFC tags discovered in reader mode; the activity posts them only while something observes.
 */
internal class NfcEvents {
    val tagEvent = MutableLiveData<Event<Tag>>()
}
