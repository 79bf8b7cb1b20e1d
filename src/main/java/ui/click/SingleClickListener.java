/*
 * A click listener that disables its view, runs the action with the clicked view, then posts an
 * EnableViewRunnable for that view 700 ms later. While the view is disabled, taps on it do not
 * reach this listener.
 */
package ui.click;

import android.view.View;

import views.EnableViewRunnable;

import kotlin.jvm.functions.Function1;

import xo.Intrinsics;

public final class SingleClickListener implements View.OnClickListener {
    public final View view;
    public final Function1 action;

    public SingleClickListener(View view, Function1 action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        View targetView = this.view;
        Intrinsics.f(targetView, "$this_onSingleClick");
        Function1 callback = this.action;
        Intrinsics.f(callback, "$action");
        // The view is disabled before the action runs, so a tap made during the action finds it
        // already disabled.
        targetView.setEnabled(false);
        Intrinsics.c(view);
        callback.invoke(view);
        targetView.postDelayed(new EnableViewRunnable(targetView, 1), 700);
    }
}
