package app.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import runnables.ActionRunnable;

import sessions.LivenessSession;

import tracking.LivenessTracker;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final LivenessPresenter fragment;

    public DialogDismissListener(final LivenessPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final LivenessPresenter presenter = this.fragment;
        // A null dialog throws here before anything is dismissed or restarted.
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
        ((LivenessTracker) presenter.hostFragment.getViewModel().livenessTracker.getValue()).restart();
        final LivenessSession session = presenter.session;
        final LiveData state = session.state;
        final StateObserver observer = presenter.stateObserver;
        // Removing first means the same observer is never registered twice on the session state.
        state.removeObserver(observer);
        session.state.observe(presenter.lifecycleOwner, observer);
        presenter.restartCapture();
        final ActionRunnable task = new ActionRunnable(presenter, 2);
        // The follow-up action runs one second later, after capture has been restarted.
        presenter.handler.postDelayed(task, 1000L);
    }
}
