/*
 * Makes a click on this view act exactly like a click on the adapter's picker view.
 */
package app.questionnaire2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to the adapter's container view.
 */
public final class ClearClickListener implements View.OnClickListener {

    public final PickedCountriesAdapter countryAdapter;

    public ClearClickListener(PickedCountriesAdapter countryAdapter) {
        this.countryAdapter = countryAdapter;
    }

    @Override
    public final void onClick(View view) {
        PickedCountriesAdapter countryAdapter = this.countryAdapter;
        Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
        // performClick runs the picker's own click listener, so any click behaviour attached to
        // the picker is reused here.
        countryAdapter.pickerView.performClick();
    }
}
