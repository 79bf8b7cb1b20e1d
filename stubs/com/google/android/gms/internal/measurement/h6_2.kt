// Stands in for the shrunk name `h6_2` under which the code raises a one-shot Event on a MutableLiveData
// (member `a(value, liveData)`); it hands on to androidx.lifecycle's setValue (main thread) or postValue.
package com.google.android.gms.internal.measurement

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

object h6_2 {
    @JvmStatic
    fun <T : Any> a(value: T, liveData: MutableLiveData<Event<T>>) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = Event(value) else liveData.postValue(Event(value))
    }
}
