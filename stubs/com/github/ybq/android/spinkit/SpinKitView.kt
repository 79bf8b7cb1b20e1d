// Stand-in for the Android-SpinKit library's SpinKitView (not served): the layouts' loading spinner, shown and
// hidden through its visibility. An indeterminate ProgressBar draws the spinner.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }

    /** The shrunk call the screens make before showing the spinner: (re)starts its indeterminate animation. */
    fun d() {
        isIndeterminate = true
    }
}
