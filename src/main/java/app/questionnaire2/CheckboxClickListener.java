/*
 * Click handler for a yes/no checkbox question in the questionnaire list. It looks up the question
 * at the holder's current adapter position, records the box's checked state as validity (only for
 * required questions) and as the stored answer, lets the adapter reveal dependent questions, then
 * posts a validity broadcast to the main thread a short time later.
 */
package app.questionnaire2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import gallaza.config.value.ConfigValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Updates boolean questionnaire answers when the checkbox is clicked.
 */
public final class CheckboxClickListener implements View.OnClickListener {

    public final QuestionnaireAdapter questionnaireAdapter;

    public final QuestionnaireAdapter.CheckboxViewHolder checkboxViewHolder;

    public CheckboxClickListener(QuestionnaireAdapter questionnaireAdapter, QuestionnaireAdapter.CheckboxViewHolder checkboxViewHolder) {
        this.questionnaireAdapter = questionnaireAdapter;
        this.checkboxViewHolder = checkboxViewHolder;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$0");
        QuestionnaireAdapter.CheckboxViewHolder checkboxViewHolder = this.checkboxViewHolder;
        Intrinsics.checkNotNullParameter(checkboxViewHolder, "this$1");
        ArrayList arrayList = questionnaireAdapter.questions;
        // When the adapter has no question list, the question is null, so the question counts as
        // not required and no validity entry is written.
        QuestionnaireQuestion questionnaireQuestion = arrayList != null ? (QuestionnaireQuestion) arrayList.get(checkboxViewHolder.getBindingAdapterPosition()) : null;
        boolean required = questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false;
        CompoundButton compoundButton = checkboxViewHolder.checkBox;
        if (required) {
            // For a required checkbox, valid means ticked, so unticking a required box marks the
            // form invalid.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), compoundButton.isChecked());
        }
        ArrayList arrayList2 = questionnaireAdapter.questions;
        if (arrayList2 != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList2.get(checkboxViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    // Each answer is a fresh map with a single "value" entry, replacing any
                    // earlier answer under the same key.
                    Map map = new LinkedHashMap();
                    map.put("value", new ConfigValue.BoolValue(compoundButton.isChecked()));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        // May receive a null question when the adapter has no question list.
        questionnaireAdapter.revealDependentQuestions(questionnaireQuestion, checkboxViewHolder.getBindingAdapterPosition());
        // Publishing validity 150 ms later on the main looper lets this click's updates to
        // validity and answers finish first.
        new Handler(Looper.getMainLooper()).postDelayed(new ValidateRunnable(questionnaireAdapter), 150L);
    }
}
