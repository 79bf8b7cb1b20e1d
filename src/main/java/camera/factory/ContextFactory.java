package camera.factory;

import android.content.Context;

import androidx.camera.core.impl.b3_2;

import app.camera2.n2_2;

/**
 * Keeps no state; every call builds a new instance from the given context.
 */
public final class ContextFactory implements b3_2.c_2 {
    @Override
    public final n2_2 a(Context context) {
        return new n2_2(context);
    }
}
