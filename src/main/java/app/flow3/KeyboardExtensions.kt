package app.flow3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the activity this context belongs to once its field has lost focus;
 * a focused field keeps it.
 */
fun Context.hideKeyboardHardcoded(isFocused: Boolean) {
    if (isFocused) return
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val window = (context as? Activity)?.window ?: return
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}
