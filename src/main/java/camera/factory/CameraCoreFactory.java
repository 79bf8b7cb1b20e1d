package camera.factory;

import android.content.Context;

import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.e0_2;

import app.camera2.x_2;

import l0.t_2;
import l0.z0_2;

/**
 * Passes all four arguments unchanged to the x_2 constructor and does no other work.
 */
public final class CameraCoreFactory implements e0_2.a_2 {
    @Override
    public final x_2 a(Context context, c_2 config, t_2 selector, long timeout) throws z0_2 {
        return new x_2(context, config, selector, timeout);
    }
}
