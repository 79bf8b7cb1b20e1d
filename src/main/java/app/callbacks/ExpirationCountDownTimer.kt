package app.callbacks

import android.os.CountDownTimer
import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import java.util.concurrent.TimeUnit

/**
 * The questionnaire screen's request timer: started while a questionnaire request runs and
 * cancelled when it ends. Running out posts the view model's expirationEvents; observing them, it
 * shows the activity's unstable-connection notice.
 */
internal class ExpirationCountDownTimer(val fragment: QuestionnaireFragment) :
    CountDownTimer(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(1)), Observer<Event<Boolean>> {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        fragment.gallazaMainViewModel.expirationEvents.value = Event(true)
    }

    override fun onChanged(value: Event<Boolean>) {
        if (value.getContentIfNotHandled() == true) {
            fragment.gallazaMainViewModel.internetState.connectionStabilityEvent.value = Event(true)
        }
    }
}
