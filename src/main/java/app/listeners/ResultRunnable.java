/*
 * Runs one of two actions chosen by kind on the stored target and argument. Kind 0 marks an
 * authentication result as pending on the shared view model, then schedules ErrorRunnable kind 0
 * to deliver it. Any other kind passes the target and argument to
 * FlutterFirebaseAnalyticsPlugin.i.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal;
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AuthenticationResultViewModel viewModel = (AuthenticationResultViewModel) this.target;
                AuthenticationResultResponseInternal resultResponse = (AuthenticationResultResponseInternal) this.argument;
                // The pending event carrying true is posted before delivery is queued. This means
                // it always goes out at least 500 ms before the result itself is handed over.
                viewModel.sharedViewModel.events.resultPendingEvent.postValue(new Event<>(Boolean.TRUE));
                // Hand the result over after a short delay on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new ErrorRunnable(viewModel, resultResponse, 0), 500L);
                return;
            }
            default:
                FlutterFirebaseAnalyticsPlugin.i((FlutterFirebaseAnalyticsPlugin) this.target, (v9.j_2) this.argument);
                return;
        }
    }
}
