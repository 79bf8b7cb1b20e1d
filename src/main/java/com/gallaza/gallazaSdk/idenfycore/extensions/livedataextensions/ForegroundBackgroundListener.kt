package com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Detects if app switches from background or foreground.
 */
class ForegroundBackgroundListener : DefaultLifecycleObserver {

    /**
     * Starts as false so observers receive a value before any pause.
     */
    val appIsInBackgroundLiveData = MutableLiveData<Boolean>().default(false)

    /**
     * Called after app goes in background.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Lifecycle callbacks arrive on the main thread, which setValue requires.
        appIsInBackgroundLiveData.value = true
    }

    /**
     * Called after app comes to foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        appIsInBackgroundLiveData.value = false
    }
}
