/*
 * Focus handler for the password question's input field. It gives the input the highlighted
 * background while it has focus and the normal background once focus leaves. Drawables are loaded
 * from the adapter's activity on each focus change.
 */
package app.questionnaire2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Switches the input background according to its focus state.
 */
public final class ColorFocusListener implements View.OnFocusChangeListener {

    public final QuestionnaireAdapter.PasswordViewHolder passwordViewHolder;

    public final QuestionnaireAdapter questionnaireAdapter;

    public ColorFocusListener(QuestionnaireAdapter.PasswordViewHolder passwordViewHolder, QuestionnaireAdapter questionnaireAdapter) {
        this.passwordViewHolder = passwordViewHolder;
        this.questionnaireAdapter = questionnaireAdapter;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        Drawable background;
        QuestionnaireAdapter.PasswordViewHolder passwordViewHolder = this.passwordViewHolder;
        Intrinsics.checkNotNullParameter(passwordViewHolder, "this$0");
        QuestionnaireAdapter questionnaireAdapter = this.questionnaireAdapter;
        Intrinsics.checkNotNullParameter(questionnaireAdapter, "this$1");
        View view2 = passwordViewHolder.inputView;
        FragmentActivity activity = questionnaireAdapter.activity;
        // z is true when the view gains focus and false when it loses it.
        if (z) {
            background = ContextCompat.getDrawable(activity, R.drawable.gallaza_custom_questionnaire_text_question_input_highlighted_item_background);
        } else {
            background = ContextCompat.getDrawable(activity, R.drawable.gallaza_custom_questionnaire_text_question_input_item_background);
        }
        // The drawable goes on the holder's input view, which may differ from the view passed in.
        view2.setBackground(background);
    }
}
