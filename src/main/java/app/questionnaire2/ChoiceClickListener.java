/*
 * Click handler for one option of a single-choice (radio) question. Picking any option marks a
 * required question valid, because a choice now exists. The chosen option's key is stored as the
 * question's answer, dependent questions are revealed, and a delayed follow-up is posted to the
 * main thread.
 */
package app.questionnaire2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import gallaza.config.value.ConfigValue;
import kotlin.jvm.internal.Intrinsics;
import app.camera.DelayedActionRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores a single choice-question selection and queues any related branching updates.
 */
public final class ChoiceClickListener implements View.OnClickListener {

    public final QuestionnaireAdapter questionnaireAdapter;

    public final QuestionnaireAdapter.RadioViewHolder radioViewHolder;

    public final QuestionChoice questionChoice;

    public ChoiceClickListener(QuestionnaireAdapter questionnaireAdapter, QuestionnaireAdapter.RadioViewHolder radioViewHolder, QuestionChoice questionChoice) {
        this.questionnaireAdapter = questionnaireAdapter;
        this.radioViewHolder = radioViewHolder;
        this.questionChoice = questionChoice;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$0");
        QuestionnaireAdapter.RadioViewHolder radioViewHolder = this.radioViewHolder;
        Intrinsics.checkNotNullParameter(radioViewHolder, "this$1");
        QuestionChoice questionChoice = this.questionChoice;
        Intrinsics.checkNotNullParameter(questionChoice, "$element");
        ArrayList arrayList = questionnaireAdapter.questions;
        // Uses the holder's current adapter position, so the question matches the row even after
        // items above it were inserted or removed.
        QuestionnaireQuestion questionnaireQuestion = arrayList != null ? (QuestionnaireQuestion) arrayList.get(radioViewHolder.getBindingAdapterPosition()) : null;
        if (questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false) {
            // Set to TRUE on every click, because a radio selection cannot be cleared by clicking.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), Boolean.TRUE);
        }
        ArrayList arrayList2 = questionnaireAdapter.questions;
        if (arrayList2 != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList2.get(radioViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    Map map = new LinkedHashMap();
                    // The answer is the single chosen key; a later click on another option
                    // overwrites it.
                    map.put("value", new ConfigValue.StringValue(questionChoice.getKey()));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        questionnaireAdapter.revealDependentQuestions(questionnaireQuestion, radioViewHolder.getBindingAdapterPosition());
        // Runs 150 ms later on the main looper, after the answer and validity updates.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(questionnaireAdapter, 1), 150L);
    }
}
