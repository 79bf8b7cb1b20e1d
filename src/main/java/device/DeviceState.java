package device;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

/**
 * Whether the device's storage can be used yet: it can once the user has unlocked the device.
 */
public final class DeviceState {
    private DeviceState() {
    }

    public static boolean isAvailable(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }
}
