package bankverification

import android.view.View
import androidx.lifecycle.Observer
import app.state2.ViewState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * The bank screen's view of the flow's view state: Loading shows the screen's loading animation,
 * Started hides it. The event is only peeked, so other observers of the state still get it.
 */
class ViewStateObserver(private val fragment: BankVerificationFragment) : Observer<Event<ViewState>> {
    override fun onChanged(value: Event<ViewState>) {
        fragment.loadingAnimation?.visibility = when (value.peekContent()) {
            ViewState.Loading -> View.VISIBLE
            ViewState.Started -> View.INVISIBLE
        }
    }
}
