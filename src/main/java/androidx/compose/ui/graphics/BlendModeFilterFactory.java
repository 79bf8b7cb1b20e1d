/*
 * Static wrappers around two Android API 29 calls: one builds a BlendModeColorFilter from a color
 * and a mode, the other binds a service with an executor.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendModeColorFilter;

import java.util.concurrent.Executor;

public final class BlendModeFilterFactory {
    public static BlendModeColorFilter createBlendColorFilter(int i, android.graphics.BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static boolean bindServiceWithFlags(int i, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        // The flags arrive as the first argument here but are passed second to bindService, whose
        // boolean result is returned unchanged.
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
