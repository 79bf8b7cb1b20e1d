/*
 * Turns a date chosen in a date picker into a "yyyy-MM-dd" string and passes it to the date
 * question's holder.
 */
package app.questionnaire2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.questionnaire.ZeroPad;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the picked date as yyyy-MM-dd to the date holder.
 */
public final class DateOnlySetListener implements DatePickerDialog.OnDateSetListener {

    public final QuestionnaireAdapter.DateViewHolder dateViewHolder;

    public DateOnlySetListener(QuestionnaireAdapter.DateViewHolder dateViewHolder) {
        this.dateViewHolder = dateViewHolder;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        QuestionnaireAdapter.DateViewHolder dateViewHolder = this.dateViewHolder;
        Intrinsics.checkNotNullParameter(dateViewHolder, "this$0");
        // DatePicker months start at 0, hence the +1: month index 0 with day 5 gives "-01-05"
        // after the year.
        dateViewHolder.setDate(i + "-" + ZeroPad.padTwoDigits(i2 + 1) + "-" + ZeroPad.padTwoDigits(i3));
    }
}
