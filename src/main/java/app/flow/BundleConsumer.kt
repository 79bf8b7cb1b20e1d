/*
 * Contract for components that restore state from a possibly null Bundle.
 */
package app.flow

import android.os.Bundle

internal interface BundleConsumer {

    fun restoreFrom(savedInstanceState: Bundle?)
}
