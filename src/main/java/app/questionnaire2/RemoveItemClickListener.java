/*
 * Handles deleting one picked file from a multi-file question. The file listener holds parallel
 * title and subtitle lists, the questionnaire adapter and the multi-file view holder. The handler
 * removes the entry at this position from those lists and recomputes validity and placeholder
 * visibility. It stores the remaining titles as the answer, re-enables the picker when the count
 * drops below the limit, posts a delayed follow-up and refreshes this adapter.
 */
package app.questionnaire2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.camera.DelayedActionRunnable;

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import gallaza.config.value.ConfigValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Removes the item at the given position and updates the stored answer.
 */
public final class RemoveItemClickListener implements View.OnClickListener {

    public final FileAdapter fileAdapter;

    /**
     * Index into the title and subtitle lists, fixed when this listener was created.
     */
    public final int position;

    public RemoveItemClickListener(FileAdapter fileAdapter, int i) {
        this.fileAdapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter fileAdapter = this.fileAdapter;
        Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
        FileCallbacks countrySelection = fileAdapter.listener;
        List list = countrySelection.titles;
        int i = this.position;
        // Removal is by index; titles must be non-null here.
        list.remove(i);
        List list2 = countrySelection.subtitles;
        if (list2 != null) {
            // Removing at the same index keeps subtitles aligned with titles.
            list2.remove(i);
        }
        QuestionnaireAdapter questionnaireAdapter = countrySelection.presenter;
        ArrayList arrayList = questionnaireAdapter.questions;
        QuestionnaireAdapter.MultiFileViewHolder multiFileViewHolder = countrySelection.callback;
        QuestionnaireQuestion questionnaireQuestion = arrayList != null ? (QuestionnaireQuestion) arrayList.get(multiFileViewHolder.getBindingAdapterPosition()) : null;
        boolean required = questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false;
        List list3 = countrySelection.titles;
        if (required) {
            // A required file question is valid only while at least one file remains.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), !list3.isEmpty());
        }
        if (list3.isEmpty()) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE: an empty list gives way to the
            // placeholder.
            multiFileViewHolder.fileRecyclerView.setVisibility(4);
            multiFileViewHolder.placeholderView.setVisibility(0);
        } else {
            multiFileViewHolder.fileRecyclerView.setVisibility(0);
            multiFileViewHolder.placeholderView.setVisibility(4);
        }
        ArrayList arrayList2 = questionnaireAdapter.questions;
        if (arrayList2 != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList2.get(multiFileViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    Map map = new LinkedHashMap();
                    // The answer is the remaining titles in order; with none left it is an empty
                    // list, not null.
                    map.put("value", new ConfigValue.StringListValue(CollectionsKt.arrayListOf((String[]) list3.toArray(new String[0]))));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        // Five files is the cap: at five or more the picker is disabled and the preview dimmed to
        // half opacity. Going from 5 to 4 re-enables it at full opacity.
        if (list3.size() >= 5) {
            multiFileViewHolder.pickerView.setEnabled(false);
            multiFileViewHolder.pickerView.setClickable(false);
            multiFileViewHolder.previewView.setAlpha(0.5f);
        } else {
            multiFileViewHolder.pickerView.setEnabled(true);
            multiFileViewHolder.pickerView.setClickable(true);
            multiFileViewHolder.previewView.setAlpha(1.0f);
        }
        // Runs 150 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(questionnaireAdapter, 2), 150L);
        fileAdapter.notifyDataSetChanged();
    }
}
