/*
 * Records the device's roll angle over time from accelerometer and magnetometer readings, and
 * reports the roll nearest to a given moment. onSensorChanged keeps the latest three-axis reading
 * from each sensor and derives a rotation matrix and orientation from them. It stores the roll in
 * whole degrees under a UTC millisecond key and prunes entries older than maxAgeMs.
 * findClosestRotation searches that map within a time window around the requested time. All map
 * access and the registration flag share one lock, and close stops listening and empties the map.
 */
package net.talriria.face.iad.capture.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import collections.CollectionUtils2;
import lazy.Lazies;
import lazy.LazyValue;
import runtime.NullChecks;
import runtime.ReflectionSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RotationTracker implements SensorEventListener, AutoCloseable {
    /**
     * Latest three accelerometer values. Each type-1 event overwrites them, and every event reads
     * them together with magneticValues.
     */
    public final float[] accelerometerValues;
    /**
     * Guards rotationsByTime and sensorRegistered. onSensorChanged, findClosestRotation, close and
     * stopListening all synchronize on it.
     */
    public final Object lock;
    public final float[] magneticValues;
    /**
     * Entries whose key is more than this many ms older than the newest reading are pruned. The
     * one-argument constructor passes 10000.
     */
    public final long maxAgeMs;
    public final float[] orientationAngles;
    // UTC timestamp in ms mapped to the rotation angle in degrees
    public final LinkedHashMap rotationsByTime;
    public final float[] rotationMatrix;
    public final LazyValue sensorManager;
    public final LazyValue handler;
    public final LazyValue magneticSensor;
    /**
     * When true, stopListening unregisters this listener and then clears the flag.
     */
    public boolean sensorRegistered;

    public RotationTracker(Context context) {
        this(context, 10000L);
    }

    /**
     * Uses a 100 ms window, so a query at 5000 matches readings stamped 4900 to 5100.
     */
    public static Integer findClosestRotationWithDefaultOffset(RotationTracker rotationTracker, long timeUtcInMs) {
        return rotationTracker.findClosestRotation(timeUtcInMs, 100L);
    }

    /**
     * Returns the roll in degrees of the reading whose key is nearest to timeUtcInMs within plus
     * or minus maxOffsetInMs. It returns null when no reading falls in that window.
     */
    public final Integer findClosestRotation(long timeUtcInMs, long maxOffsetInMs) {
        Object closest;
        String str = "Called with timeUtcInMs=" + timeUtcInMs + ", maxOffsetInMs=" + maxOffsetInMs;
        LogHelper.checkMessage(str);
        // Holding the lock stops onSensorChanged from adding or pruning entries while the map is
        // copied and scanned.
        synchronized (this.lock) {
            LinkedHashMap linkedHashMap = this.rotationsByTime;
            ArrayList arrayList = new ArrayList(linkedHashMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                arrayList.add(entry.toString());
            }
            String rotations = CollectionUtils2.joinToString(arrayList, null, null, null, null, 63);
            String str2 = "Rotations before validation: " + rotations;
            LogHelper.checkMessage(str2);
            LinkedHashMap<Number, Integer> linkedHashMap2 = this.rotationsByTime;
            LinkedHashMap linkedHashMap3 = new LinkedHashMap();
            for (Map.Entry<Number, Integer> entry2 : linkedHashMap2.entrySet()) {
                // Both bounds are inclusive. With time 1000 and offset 100, keys 900 and 1100 pass
                // and 899 does not.
                if (entry2.getKey().longValue() >= timeUtcInMs - maxOffsetInMs && entry2.getKey().longValue() <= timeUtcInMs + maxOffsetInMs) {
                    linkedHashMap3.put(entry2.getKey(), entry2.getValue());
                }
            }
            LinkedHashMap linkedHashMap4 = linkedHashMap3;
            ArrayList arrayList2 = new ArrayList(linkedHashMap4.size());
            for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                arrayList2.add(entry3.toString());
            }
            String validRotations = CollectionUtils2.joinToString(arrayList2, null, null, null, null, 63);
            String str3 = "Valid rotations: " + validRotations;
            LogHelper.checkMessage(str3);
            // Pick the entry whose timestamp is nearest to the requested time
            Iterator it = linkedHashMap3.entrySet().iterator();
            // An empty window leaves closest null, so the method returns null.
            if (it.hasNext()) {
                Object next = it.next();
                if (it.hasNext()) {
                    long abs = Math.abs(timeUtcInMs - ((Number) ((Map.Entry) next).getKey()).longValue());
                    do {
                        Object next2 = it.next();
                        long abs2 = Math.abs(timeUtcInMs - ((Number) ((Map.Entry) next2).getKey()).longValue());
                        // The strict comparison keeps the earlier-inserted entry on a tie. For
                        // example, with keys 950 and 1050 and a query time of 1000, the 950
                        // reading wins.
                        if (abs > abs2) {
                            next = next2;
                            abs = abs2;
                        }
                    } while (it.hasNext());
                }
                closest = next;
            } else {
                closest = null;
            }
            Map.Entry entry4 = (Map.Entry) closest;
            Integer num = entry4 != null ? (Integer) entry4.getValue() : null;
            String str4 = "Found rotation: " + num;
            LogHelper.checkMessage(str4);
            return num;
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        String str = "Close " + ReflectionSupport.classOf(RotationTracker.class).simpleName();
        LogHelper.checkMessage(str);
        synchronized (this.lock) {
            stopListening();
            this.rotationsByTime.clear();
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Accuracy changes are ignored beyond the null check.
        NullChecks.checkParameter(sensor, "sensor");
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent event) {
        NullChecks.checkParameter(event, "event");
        // Start time for the latency figure logged at the end of the method.
        long currentTimeMillis = System.currentTimeMillis();
        int type = event.sensor.getType();
        // Type 1 is the accelerometer. Each event refreshes only its own sensor's array, so the
        // matrix below combines the newest reading of each sensor.
        if (type == 1) {
            float[] values = event.values;
            float[] target = this.accelerometerValues;
            // Copies only target.length values, which is three, so any extra values in the event
            // are ignored.
            System.arraycopy(values, 0, target, 0, target.length);
        } else if (type == 2) {
            float[] values = event.values;
            float[] target = this.magneticValues;
            System.arraycopy(values, 0, target, 0, target.length);
        }
        // A reading is stored only when a rotation matrix can be computed. Otherwise nothing is
        // added, but the latency is still logged.
        if (SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelerometerValues, this.magneticValues)) {
            // getOrientation fills azimuth, pitch and roll, and index 2 is stored. A roll of 0.5
            // rad gives 28.6, which the int cast truncates to 28, and -0.5 rad gives -28.
            SensorManager.getOrientation(this.rotationMatrix, this.orientationAngles);
            synchronized (this.lock) {
                // event.timestamp is in nanoseconds. Dividing it by 1,000,000 gives ms, which are
                // added to BootClock.bootTimeUtcMs() to form the map key.
                long timeUtcMs = BootClock.bootTimeUtcMs() + (event.timestamp / 1000000);
                LinkedHashMap linkedHashMap = this.rotationsByTime;
                ArrayList arrayList = new ArrayList(linkedHashMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    arrayList.add(entry.toString());
                }
                String rotations = CollectionUtils2.joinToString(arrayList, null, null, null, null, 63);
                String str = "Rotation data before removing stale data: " + rotations;
                LogHelper.checkMessage(str);
                Iterable keySet = this.rotationsByTime.keySet();
                // Stale keys are collected first and removed afterwards, because removing while
                // iterating keySet would throw ConcurrentModificationException.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : keySet) {
                    // With maxAgeMs 10000 and a new reading at 20000, a key of 9999 is removed and
                    // a key of 10000 stays.
                    if (timeUtcMs - ((Number) obj).longValue() > this.maxAgeMs) {
                        arrayList2.add(obj);
                    }
                }
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    long longValue = ((Number) it.next()).longValue();
                    String str2 = "Remove stale data with timestamp " + longValue;
                    LogHelper.checkMessage(str2);
                    this.rotationsByTime.remove(Long.valueOf(longValue));
                }
                // Roll angle converted from radians to degrees
                this.rotationsByTime.put(Long.valueOf(timeUtcMs), Integer.valueOf((int) (this.orientationAngles[2] * 57.29577951308232d)));
            }
        }
        // Time spent handling this event, including the lock wait and the logging.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        String str3 = "Latency for adding rotation is " + currentTimeMillis2 + " ms";
        LogHelper.checkMessage(str3);
    }

    /**
     * Calling this again after a successful unregister does nothing, because the flag has been
     * reset.
     */
    public final void stopListening() {
        synchronized (this.lock) {
            if (this.sensorRegistered) {
                ((SensorManager) this.sensorManager.getValue()).unregisterListener(this);
                this.sensorRegistered = false;
            }
        }
    }

    /**
     * The lazy values put off creating the SensorManager and sensors until first use.
     * rotationMatrix holds the 3x3 matrix that getRotationMatrix fills, and orientationAngles
     * holds the three angles that getOrientation produces.
     */
    public RotationTracker(Context context, long maxAgeMs) {
        NullChecks.checkParameter(context, "context");
        this.maxAgeMs = maxAgeMs;
        this.lock = new Object();
        this.sensorManager = Lazies.lazyOf(new SensorManagerProvider(context));
        this.handler = Lazies.lazyOf(new DefaultSensorProvider(this));
        this.magneticSensor = Lazies.lazyOf(new MagneticSensorProvider(this));
        // Insertion order matters, because findClosestRotation breaks ties in favor of the earlier
        // entry. A repeated timestamp replaces the value but keeps its original position.
        this.rotationsByTime = new LinkedHashMap();
        this.rotationMatrix = new float[9];
        this.orientationAngles = new float[3];
        this.accelerometerValues = new float[3];
        this.magneticValues = new float[3];
    }
}
