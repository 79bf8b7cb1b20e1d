/*
 * Supplies CameraX with a Camera2 use-case config factory that is built directly from the given
 * context.
 */
package camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class ContextFactory implements UseCaseConfigFactory.Provider {
    @Override
    public final Camera2UseCaseConfigFactory newInstance(Context context) {
        return new Camera2UseCaseConfigFactory(context);
    }
}
