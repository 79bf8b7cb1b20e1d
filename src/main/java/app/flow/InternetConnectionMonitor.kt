/*
 * Drives two connection popups from view-model events and feeds those events from the system's
 * default-network callback. onPrimaryAction attaches the two LiveData observers and registers the
 * callback; the callback posts lost or restored events, which the first observer turns into popup
 * changes, and on loss may also start a counting coroutine. The stability popup is hidden by a
 * delayed Runnable on the shared Handler. onDestroy clears that Handler and unregisters the
 * callback, so it expects onPrimaryAction to have run first.
 */
package app.flow

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.gallaza.ui.ViewAnimationHelper
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.gallaza.viewmodel.InternetConnectionCountingCoroutine
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import io.p100.app.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class InternetConnectionMonitor(
    private val activity: DIProvidingBaseActivity,
    private val viewModel: GallazaFlowViewModel,
    private val handler: Handler,
) : FragmentNavigator {

    /**
     * The hide task scheduled by the most recent stability event, kept so the next event can
     * cancel it before scheduling its own.
     */
    private var pendingStabilityHide: Runnable? = null

    override fun onPrimaryAction() {
        // Views are looked up on every event, so the popup layout must be present in the activity
        // whenever a connection event arrives.
        viewModel.internetState.connectionLostEvent.observe(activity, EventObserver { internetConnectionLost ->
            val iconView: ConstraintLayout =
                activity.findViewById<ConstraintLayout>(R.id.internet_connection_view)
            val internetConnectionLostPopupCardView: CardView =
                activity.findViewById<CardView>(R.id.internet_connection_popup)
            val internetConnectionLostText: TextView =
                activity.findViewById<TextView>(R.id.gallaza_tv_internet_connection_lost)
            // Lost: set the title, show the icon, then animate the card in; restored: animate the
            // card out and hide the icon only once that animation finishes.
            if (internetConnectionLost) {
                internetConnectionLostText.text =
                    activity.getString(R.string.gallaza_internet_connection_lost_title)
                iconView.visibility = View.VISIBLE
                ViewAnimationHelper.setCardVisibility(internetConnectionLostPopupCardView, true) { }
            } else {
                ViewAnimationHelper.setCardVisibility(internetConnectionLostPopupCardView, false) {
                    iconView.visibility = View.GONE
                }
            }
        })

        viewModel.internetState.connectionStabilityEvent.observe(activity, EventObserver { internetStable ->
            val iconView =
                activity.findViewById<ConstraintLayout>(R.id.internet_stability_view)
            val internetStabilityPopupCardView: CardView =
                activity.findViewById<CardView>(R.id.internet_stability_popup)
            val internetStabilityText = activity.findViewById<TextView>(R.id.gallaza_tv_internet_stability)
            // true animates the stability card in and false animates it out, with the icon hidden
            // when the out-animation completes.
            if (internetStable) {
                internetStabilityText.text =
                    activity.getString(R.string.gallaza_internet_stability_title)
                iconView.visibility = View.VISIBLE
                ViewAnimationHelper.setCardVisibility(
                    internetStabilityPopupCardView,
                    true,
                    internetStabilityPopupDisplayedAction()
                )
            } else {
                ViewAnimationHelper.setCardVisibility(
                    internetStabilityPopupCardView,
                    false
                ) {
                    iconView.visibility = View.GONE
                }
            }
            // Every stability event, true or false, cancels the previous hide and schedules a new
            // one, so the card is hidden 7000 ms after the latest event; for example, events at 0
            // s and 5 s lead to a single hide at 12 s.
            pendingStabilityHide?.let { handler.removeCallbacks(it) }
            val stabilityHide = Runnable {
                ViewAnimationHelper.setCardVisibility(
                    internetStabilityPopupCardView,
                    false,
                    internetStabilityPopupDisplayedAction()
                )
            }
            pendingStabilityHide = stabilityHide
            handler.postDelayed(stabilityHide, 7000L)
        })
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The default-network callback stays registered until onDestroy unregisters it.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Initialized when the object is built, before any method can run, so onPrimaryAction always
     * registers a ready callback.
     */
    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used because the connectivity callback does not arrive on the main
            // thread; the observer above then runs on the main thread.
            viewModel.internetState.connectionLostEvent.postValue(Event(false))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            viewModel.internetState.connectionLostEvent.postValue(Event(true))
            // The counting coroutine starts only when the activity's use case reports one of its
            // fragments on screen, and it runs in the view model's scope, so it outlives no view
            // model.
            if (activity.internetConnectionLostHandlingUseCase.hasFragment(activity.supportFragmentManager)) {
                viewModel.viewModelScope.launch {
                    InternetConnectionCountingCoroutine(viewModel, activity)
                }
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending Runnable and message on this Handler, including the
        // scheduled stability hide.
        handler.removeCallbacksAndMessages(null)
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Android rejects unregistering a callback that was never registered, hence the dependence
        // on onPrimaryAction.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun hasFragment(fragmentManager: FragmentManager?): Boolean {
        // No fragment manager means no tracked screen can be showing.
        if (fragmentManager == null) return false
        val nfcReadingFragment =
            fragmentManager.findFragmentByTag("NFCReadingFragment")
        val documentsCameraSessionFragment =
            fragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
        val documentPhotoResultFragment =
            fragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
        val faceCameraResultFragment =
            fragmentManager.findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT")
        val faceCameraSessionFragment =
            fragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
        val confirmationFragment =
            fragmentManager.findFragmentByTag("ConfirmationFragment")
        // True if any of the six tagged capture, result or confirmation fragments is found; for
        // example, a manager holding only "ConfirmationFragment" gives true.
        return nfcReadingFragment != null || documentsCameraSessionFragment != null || faceCameraSessionFragment != null || faceCameraResultFragment != null || documentPhotoResultFragment != null || confirmationFragment != null
    }

    /**
     * No-op completion callback passed to the stability card animations; each use creates a new
     * instance.
     */
    private class internetStabilityPopupDisplayedAction : Function0<Unit> {
        override fun invoke() = Unit
    }
}
