/*
 * Second step of a date-then-time selection. It appends the picked time to the date saved in the
 * shared reference and shows that local "yyyy-MM-dd HH:mm" text. It passes the holder a second
 * string shifted back by the default time zone's offset.
 */
package app.questionnaire2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.questionnaire.ZeroPad;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Combines the picked date and time, shows it, and passes it on shifted back by the default time zone offset.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final QuestionnaireAdapter.DateTimeViewHolder dateTimeViewHolder;

    public final Ref.ObjectRef date;

    public TimeSetListener(QuestionnaireAdapter.DateTimeViewHolder dateTimeViewHolder, Ref.ObjectRef objectRef) {
        this.dateTimeViewHolder = dateTimeViewHolder;
        this.date = objectRef;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        SimpleDateFormat simpleDateFormat;
        QuestionnaireAdapter.DateTimeViewHolder dateTimeViewHolder = this.dateTimeViewHolder;
        Intrinsics.checkNotNullParameter(dateTimeViewHolder, "this$0");
        Ref.ObjectRef objectRef = this.date;
        Intrinsics.checkNotNullParameter(objectRef, "$date");
        // Hour and minute are zero-padded, so 9 and 5 give "09:05".
        String obj = objectRef.element + " " + ZeroPad.padTwoDigits(i) + ":" + ZeroPad.padTwoDigits(i2);
        dateTimeViewHolder.selectedDateTime = obj;
        String str = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Intrinsics.checkNotNull(obj);
            Date parse = simpleDateFormat.parse(obj);
            Intrinsics.checkNotNull(parse);
            // Parses the text as local time and subtracts the zone offset at that instant. With a
            // default zone of UTC+2, a picked 10:30 is shown as 10:30 but passed on as 08:30.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(parse.getTime() - Calendar.getInstance().getTimeZone().getOffset(parse.getTime())));
            str = format;
        }
        catch (Exception unused) {
        }
        dateTimeViewHolder.dateTimeTextView.setText(dateTimeViewHolder.selectedDateTime);
        dateTimeViewHolder.setDateTime(str);
    }
}
