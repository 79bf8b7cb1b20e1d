/*
 * Receives the colour picker's result for a colour question. It paints the holder's swatch and
 * marks a required question valid. It then stores the colour as a lowercase "#rrggbb"-style string
 * in the adapter's answers and immediately publishes overall validity. Unlike the click handlers,
 * it publishes validity directly instead of posting it with a delay.
 */
package app.questionnaire2;

import androidx.lifecycle.MutableLiveData;

import colormodel.ColorInfo;
import colorpicker.ColorSelectListener;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;
import gallaza.config.value.ConfigValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stores the selected color answer, refreshes the preview swatch, and propagates validation.
 */
public final class ColorPickedCallback implements ColorSelectListener {

    public final QuestionnaireAdapter.ColorViewHolder colorViewHolder;

    public final QuestionnaireQuestion question;

    public final QuestionnaireAdapter questionnaireAdapter;

    public ColorPickedCallback(QuestionnaireAdapter.ColorViewHolder colorViewHolder, QuestionnaireQuestion questionnaireQuestion, QuestionnaireAdapter questionnaireAdapter) {
        this.colorViewHolder = colorViewHolder;
        this.question = questionnaireQuestion;
        this.questionnaireAdapter = questionnaireAdapter;
    }

    @Override // colorpicker.ColorSelectListener
    public final void onColorSelected(ColorInfo colorInfo) {
        QuestionnaireAdapter.ColorViewHolder colorViewHolder = this.colorViewHolder;
        Intrinsics.checkNotNullParameter(colorViewHolder, "this$0");
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$1");
        // The swatch shows the full colour integer, including alpha, even though the stored answer
        // drops the first two hex characters.
        colorViewHolder.colorView.setBackgroundColor(colorInfo.color);
        QuestionnaireQuestion questionnaireQuestion = this.question;
        // The required check uses the question captured when the callback was created, while the
        // answer key below comes from the question at the holder's current position.
        boolean required = questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false;
        if (required) {
            // Any selected colour satisfies a required colour question, so validity is always set
            // to TRUE here.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), Boolean.TRUE);
        }
        ArrayList arrayList = questionnaireAdapter.questions;
        if (arrayList != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList.get(colorViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    Map map = new LinkedHashMap();
                    Object creator = ConfigValue.StringValue.CREATOR;
                    String str = colorInfo.hexCode;
                    Intrinsics.checkNotNullExpressionValue(str, "getHexCode(...)");
                    // Drop the alpha part of the hex code
                    String substring = str.substring(2);
                    // For example, "FF12AB34" becomes "12AB34", then "12ab34", and is stored as
                    // "#12ab34".
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // Locale.ROOT keeps lowercasing the same on every device locale.
                    String lowerCase = substring.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    map.put("value", new ConfigValue.StringValue("#".concat(lowerCase)));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        MutableLiveData liveData = questionnaireAdapter.validityLiveData;
        // Overall validity is true only when no entry in validity is FALSE; an empty map counts as
        // valid.
        liveData.setValue(new Event(Boolean.valueOf(!questionnaireAdapter.validity.containsValue(Boolean.FALSE))));
    }
}
