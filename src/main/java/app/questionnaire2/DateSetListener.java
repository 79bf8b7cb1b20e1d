/*
 * First step of a date-then-time selection. It writes the picked date as "yyyy-MM-dd" into a
 * reference it shares with the time listener, then opens the time picker.
 */
package app.questionnaire2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import app.questionnaire.ZeroPad;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Stores the chosen date and immediately opens the time picker.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Mutable holder that this listener writes and the time listener reads, so both must be built
     * around the same instance.
     */
    public final Ref.ObjectRef date;

    public final TimePickerDialog startTime;

    public DateSetListener(Ref.ObjectRef objectRef, TimePickerDialog timePickerDialog) {
        this.date = objectRef;
        this.startTime = timePickerDialog;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Ref.ObjectRef objectRef = this.date;
        Intrinsics.checkNotNullParameter(objectRef, "$date");
        TimePickerDialog timePickerDialog = this.startTime;
        Intrinsics.checkNotNullParameter(timePickerDialog, "$startTime");
        // The month gets +1 because DatePicker months start at 0.
        objectRef.element = i + "-" + ZeroPad.padTwoDigits(i2 + 1) + "-" + ZeroPad.padTwoDigits(i3);
        // The date is stored before the time picker is shown, so the time callback always sees the
        // new date.
        timePickerDialog.show();
    }
}
