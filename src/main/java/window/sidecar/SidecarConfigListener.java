/*
 * Reacts to a configuration change for one activity. If compat.e holds a callback, the activity
 * and the result of compat.g(activity) are passed to it.
 */
package window.sidecar;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.window.layout.adapter.sidecar.SidecarCompat;

import xo.Intrinsics;

public final class SidecarConfigListener implements q2.a_2 {
    public final SidecarCompat compat;
    public final Activity activity;

    public SidecarConfigListener(SidecarCompat sidecarCompat, Activity activity) {
        this.compat = sidecarCompat;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // The value is cast to Configuration but is not read further; only the activity is used.
        Configuration configuration = (Configuration) value;
        Intrinsics.f(this.compat, "this$0");
        Activity activity = this.activity;
        Intrinsics.f(activity, "$activity");
        SidecarCompat.b_2 callback = this.compat.e;
        // With no callback registered, the change is ignored.
        if (callback != null) {
            callback.a(activity, this.compat.g(activity));
        }
    }
}
