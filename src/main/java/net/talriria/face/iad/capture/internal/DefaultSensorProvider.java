/*
 * Zero-argument function that reads the tracker's sensorManager value and returns its default
 * sensor of type 1, or null when the device reports none.
 */
package net.talriria.face.iad.capture.internal;

import android.hardware.SensorManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSensorProvider extends Lambda implements Function0 {
    public final RotationTracker tracker;

    public DefaultSensorProvider(RotationTracker tracker) {
        // Arity 0 matches Function0.
        super(0);
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        // 1 is the accelerometer sensor type
        return ((SensorManager) tracker.sensorManager.getValue()).getDefaultSensor(1);
    }
}
