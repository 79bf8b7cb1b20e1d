/*
 * Editor-action handler for the list-style text question. When the keyboard's send, next or done
 * action fires, it appends ", " to non-empty input so the user can start the next entry. It
 * consumes those actions instead of letting the default behaviour run.
 */
package app.questionnaire2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Appends separators to the multi-list input when IME actions are triggered.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final QuestionnaireAdapter.ListViewHolder listViewHolder;

    public EditorActionListener(QuestionnaireAdapter.ListViewHolder listViewHolder) {
        this.listViewHolder = listViewHolder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        QuestionnaireAdapter.ListViewHolder listViewHolder = this.listViewHolder;
        Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
        // 4, 5 and 6 are the send, next and done IME actions
        if (i != 4 && i != 5 && i != 6) {
            // Returning false leaves any other action to the default handling.
            return false;
        }
        EditText editText = listViewHolder.inputView;
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        if (text.length() > 0) {
            Character lastChar = StringsKt.lastOrNull(editText.getText());
            // A separator is added only when the text does not already end in ',' or ' ': "red"
            // becomes "red, ", while "red," and "red, " stay unchanged.
            if (lastChar == null || lastChar.charValue() != ',') {
                Character lastChar2 = StringsKt.lastOrNull(editText.getText());
                if (lastChar2 == null || lastChar2.charValue() != ' ') {
                    editText.getText().append(", ");
                }
            }
        }
        // Returning true consumes the action even when nothing was appended, so for example done
        // does not close the keyboard.
        return true;
    }
}
