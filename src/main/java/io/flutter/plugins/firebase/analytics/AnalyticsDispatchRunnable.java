/*
 * Carries one of three deferred actions, chosen by kind and applied to a target and an argument
 * captured at construction. Kind 0 completes a pending task on the analytics plugin, kind 1
 * forwards a string through a JavaScript channel, and any other kind scrolls a results steps view
 * to a step. The fields are final, so an instance performs the same action each time it runs.
 */
package io.flutter.plugins.firebase.analytics;

import android.view.View;

import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import app.gallaza.ui.ResultsStepsView;

import tasks.ContinueAction;

import kotlin.jvm.internal.Intrinsics;

import identification.results.ui.GarveLioStepUIViewModel;

public final class AnalyticsDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Kind comes last but selects the casts in run, so the caller must pair it with objects of
     * matching types or run throws ClassCastException.
     */
    public AnalyticsDispatchRunnable(final Object o, final Object o2, final int kind) {
        this.kind = kind;
        this.target = o;
        this.argument = o2;
    }

    @Override
    public final void run() {
        // kind selects which of the posted actions this runnable performs
        switch (this.kind) {
            case 0:
                FlutterFirebaseAnalyticsPlugin.completePendingTask((FlutterFirebaseAnalyticsPlugin)this.target, (ContinueAction)this.argument);
                break;
            case 1:
                JavaScriptChannel.forwardMessage((JavaScriptChannel)this.target, (String)this.argument);
                break;
            default: {
                final ResultsStepsView resultsStepsView = (ResultsStepsView)this.target;
                final GarveLioStepUIViewModel garveLioStepUIViewModel = (GarveLioStepUIViewModel)this.argument;
                // Both checks throw before any view is touched if either captured object is null.
                Intrinsics.checkNotNullParameter(resultsStepsView, "this$0");
                Intrinsics.checkNotNullParameter(garveLioStepUIViewModel, "$model");
                // When the list has no rendered row yet, child is null and a null offset is passed
                // to scrollToStep.
                final View child = resultsStepsView.getStepsList().getChildAt(0);
                Integer value;
                // Offset of the step, taking the first row's height as the height of every row
                if (child != null) {
                    // Example: rows 120 px high and the step at index 3 give 360; a model absent
                    // from the steps gives indexOf -1 and so an offset of -120.
                    value = child.getHeight() * resultsStepsView.getSteps().indexOf(garveLioStepUIViewModel);
                }
                else {
                    value = null;
                }
                resultsStepsView.scrollToStep(value);
                break;
            }
        }
    }
}
