/*
 * Touch handler for the select question's spinner. Every touch sets the spinner back to the normal
 * input background.
 */
package app.questionnaire2;

import android.view.MotionEvent;
import android.view.View;

import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Resets the spinner to the default input background when it is touched.
 */
public final class TouchHighlightListener implements View.OnTouchListener {

    public final QuestionnaireAdapter.SelectViewHolder selectViewHolder;

    public final QuestionnaireAdapter questionnaireAdapter;

    public TouchHighlightListener(QuestionnaireAdapter.SelectViewHolder selectViewHolder, QuestionnaireAdapter questionnaireAdapter) {
        this.selectViewHolder = selectViewHolder;
        this.questionnaireAdapter = questionnaireAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        QuestionnaireAdapter.SelectViewHolder selectViewHolder = this.selectViewHolder;
        Intrinsics.checkNotNullParameter(selectViewHolder, "this$0");
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$1");
        // Loads the drawable from the adapter's activity on each touch event, including moves and
        // releases.
        selectViewHolder.spinner.setBackground(ContextCompat.getDrawable(questionnaireAdapter.activity, R.drawable.gallaza_custom_questionnaire_text_question_input_item_background));
        // Returning false leaves the touch unconsumed, so the spinner still handles it and can
        // open.
        return false;
    }
}
