package ui.click

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Binds click actions to views so that repeated taps are dropped: a tap within [CLICK_INTERVAL_MS]
 * of the last run does nothing.
 */
object ViewClickBinder {

    const val CLICK_INTERVAL_MS = 700L

    /** A click action that does not need the clicked view. */
    interface OnClickHandler {
        fun onClick()
    }

    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) {
        // Taps within the window after a run are dropped by time: the view's enabled state stays the
        // screen's (re-enabling it later turned on a Continue that the screen had disabled meanwhile).
        var last = 0L
        view.setOnClickListener { clicked ->
            val now = android.os.SystemClock.uptimeMillis()
            if (last == 0L || now - last >= CLICK_INTERVAL_MS) {
                last = now
                action(clicked)
            }
        }
    }

    @JvmStatic
    fun bind(view: View, handler: OnClickHandler) = bind(view) { handler.onClick() }

    /** A tap on a questionnaire row outside its input: the row's input loses focus. */
    @JvmStatic
    fun bind(view: View) = view.clearFocus()

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = bind(view, action)

    @JvmStatic
    fun onSingleClick(view: View, action: (View) -> Unit) = bind(view, action)

    /** Hides the soft keyboard shown for the window [view] is in. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Extension forms of [ViewClickBinder.bind], as the screens call it. */
fun View.bind(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.bindClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.onClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.setOnSafeClickListener(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.hideKeyboard() = ViewClickBinder.hideKeyboard(this)
