/*
 * Producer that RotationTracker wraps in its magneticSensor lazy value. When invoked, it takes the
 * owner's lazily created SensorManager and asks it for the default magnetic field sensor, which is
 * null on devices that lack one.
 */
package net.talriria.face.iad.capture.internal;

import android.hardware.SensorManager;

import functions.Producer;
import runtime.LambdaBase;

public final class MagneticSensorProvider extends LambdaBase implements Producer {
    public final RotationTracker owner;

    public MagneticSensorProvider(RotationTracker rotationTracker) {
        super(0);
        this.owner = rotationTracker;
    }

    @Override
    public final Object invoke() {
        // 2 is the magnetic field sensor type
        return ((SensorManager) this.owner.sensorManager.getValue()).getDefaultSensor(2);
    }
}
