package com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions

import androidx.lifecycle.MutableLiveData

/**
 * Sets default value to live data variable.
 */
fun <T> MutableLiveData<T>.default(initialValue: T): MutableLiveData<T> = apply {
    // Sets the value synchronously through setValue, so call it on the main thread.
    value = initialValue
}
