/*
 * Publishes the adapter's overall validity to observers of its LiveData.
 */
package app.questionnaire2;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes the new questionnaire validity state to observers.
 */
public final class ValidateRunnable implements Runnable {

    public final QuestionnaireAdapter questionnaireAdapter;

    public ValidateRunnable(QuestionnaireAdapter questionnaireAdapter) {
        this.questionnaireAdapter = questionnaireAdapter;
    }

    @Override
    public final void run() {
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$0");
        // Valid only when no entry in validity is FALSE, so an empty map counts as valid. setValue
        // must run on the main thread, which posting through the main looper ensures.
        questionnaireAdapter.validityLiveData.setValue(new Event(Boolean.valueOf(!questionnaireAdapter.validity.containsValue(Boolean.FALSE))));
    }
}
