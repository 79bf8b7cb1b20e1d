package camera.factory;

import android.content.Context;

import androidx.camera.core.impl.d0_2;

import app.camera2.j2_2;

import java.util.Set;

import l0.v_2;
import l0.z0_2;

public final class SessionFactory implements d0_2.a_2 {
    @Override
    public final j2_2 a(Context context, Object source, Set cameraIds) throws z0_2 {
        // A v_2 raised during construction is rethrown wrapped in z0_2, the only checked exception
        // this method declares.
        try {
            return new j2_2(context, source, cameraIds);
        } catch (v_2 e) {
            throw new z0_2(e);
        }
    }
}
