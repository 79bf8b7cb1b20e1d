/*
 * Posts a ViewLayoutRunnable for the given fragment on that fragment's main-thread handler, 1250
 * ms after being invoked.
 */
package app.zallelix

import app.ui.ViewLayoutRunnable

internal class DelayedActionRunnable(private val fragment: DocumentPhotoResultFragment) : () -> Unit {

    override fun invoke() {

        fragment.run {
            mainHandler.postDelayed(ViewLayoutRunnable(this, 2), 1250)
        }
    }
}
