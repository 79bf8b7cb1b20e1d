/*
 * Click handler for one choice row inside a multi-select question. Each row's adapter carries
 * callbacks holding the parent question's view holder and the questionnaire adapter, and this
 * handler updates that holder's set of selected choice keys. From those keys it then derives
 * validity for required questions and the stored answer for the parent question. It asks the
 * questionnaire adapter to reveal dependent questions and schedules a delayed follow-up on the
 * main thread.
 */
package app.questionnaire2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.camera.DelayedActionRunnable;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import gallaza.config.value.ConfigValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Updates selected values when a choice checkbox row is clicked.
 */
public final class ChoiceCheckListener implements View.OnClickListener {

    public final QuestionChoiceAdapter questionChoiceAdapter;

    public final QuestionChoice questionChoice;

    public final QuestionChoiceAdapter.ChoiceViewHolder choiceViewHolder;

    public ChoiceCheckListener(QuestionChoiceAdapter questionChoiceAdapter, QuestionChoice questionChoice, QuestionChoiceAdapter.ChoiceViewHolder choiceViewHolder) {
        this.questionChoiceAdapter = questionChoiceAdapter;
        this.questionChoice = questionChoice;
        this.choiceViewHolder = choiceViewHolder;
    }

    @Override
    public final void onClick(View view) {
        QuestionChoiceAdapter questionChoiceAdapter = this.questionChoiceAdapter;
        Intrinsics.checkNotNullParameter(questionChoiceAdapter, "this$0");
        QuestionChoice questionChoice = this.questionChoice;
        Intrinsics.checkNotNullParameter(questionChoice, "$item");
        QuestionChoiceAdapter.ChoiceViewHolder choiceViewHolder = this.choiceViewHolder;
        Intrinsics.checkNotNullParameter(choiceViewHolder, "$holder");
        // The checkbox has already toggled by the time the click arrives, so its state is the new
        // selection state for this choice.
        boolean isChecked = choiceViewHolder.checkBox.isChecked();
        UploadCallbacks uploadCallbacks = questionChoiceAdapter.callbacks;
        // Throws a NullPointerException at once if the row adapter has no callbacks.
        uploadCallbacks.getClass();
        QuestionnaireAdapter.SelectMultiViewHolder selectMultiViewHolder = uploadCallbacks.holder;
        QuestionnaireAdapter questionnaireAdapter = uploadCallbacks.adapter;
        if (isChecked) {
            // Ticking adds this choice's key and unticking removes it, keeping selectedValues in
            // step with the ticked rows.
            selectMultiViewHolder.selectedValues.add(questionChoice.getKey());
        } else {
            selectMultiViewHolder.selectedValues.remove(questionChoice.getKey());
        }
        ArrayList arrayList = questionnaireAdapter.questions;
        // The parent question is found by the multi-select holder's position, not by this row's
        // position.
        QuestionnaireQuestion questionnaireQuestion = arrayList != null ? (QuestionnaireQuestion) arrayList.get(selectMultiViewHolder.getBindingAdapterPosition()) : null;
        boolean required = questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false;
        if (required) {
            // A required multi-select question is valid once at least one choice is selected;
            // unticking the last one makes it invalid.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), !selectMultiViewHolder.selectedValues.isEmpty());
        }
        ArrayList arrayList2 = questionnaireAdapter.questions;
        if (arrayList2 != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList2.get(selectMultiViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    Map map = new LinkedHashMap();
                    // Takes a snapshot of the selected keys, so later changes to selectedValues do
                    // not alter the stored answer until the next click.
                    map.put("value", new ConfigValue.StringListValue(CollectionsKt.arrayListOf(selectMultiViewHolder.selectedValues.toArray(new String[0]))));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        questionnaireAdapter.revealDependentQuestions(questionnaireQuestion, selectMultiViewHolder.getBindingAdapterPosition());
        // Runs 150 ms later on the main looper, after this click's changes are written.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(questionnaireAdapter, 1), 150L);
    }
}
