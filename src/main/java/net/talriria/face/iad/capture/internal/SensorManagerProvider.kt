/*
 * Fetches the system SensorManager anew on each invocation, serving wherever a () -> SensorManager
 * is expected.
 */
package net.talriria.face.iad.capture.internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(private val context: Context) : () -> SensorManager {

    override fun invoke(): SensorManager {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
