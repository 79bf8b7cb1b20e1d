package app.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.liveness.LivenessViewModel;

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
        // The retry starts as attach does, behind the loading dialog.
        presenter.showLoadingDialog();
        final LivenessViewModel session = presenter.getLivenessesViewModel();
        final LiveData state = session.getZoomSessionLiveData();
        final Observer observer = presenter.getStateObserver();
        // Removing first means the same observer is never registered twice on the session state.
        state.removeObserver(observer);
        session.getZoomSessionLiveData().observe(presenter.getActivity(), observer);
        // The cached token is emitted again to the presenter's token observer, which launches a new session.
        session.requestSessionToken();
        final Runnable task = presenter::dismissLoadingDialog;
        // The follow-up action runs one second later, after the session has been relaunched over the dialog.
        presenter.getHandler().postDelayed(task, 1000L);
    }
}
