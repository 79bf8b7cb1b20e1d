/*
 * Reports whether the app appears to run on an emulator by testing fields of android.os.Build
 * against fixed strings through helper predicates. The checks run in a fixed order and the method
 * returns true at the first match, so later fields are read only when earlier checks failed; false
 * means no check matched.
 */
package net.talriria.face.iad.capture.internal;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmulatorDetector {

    public static boolean isEmulator() {
        String brand = Build.BRAND;
        // Each Intrinsics check throws if the Build field is null, so a missing value ends the
        // method with an exception rather than a result.
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        // Brand and device must both pass the helper test with the same string for this branch to
        // return true; a match on brand alone falls through.
        if (or.l_2.s(brand, "generic")) {
            String device = Build.DEVICE;
            Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
            if (or.l_2.s(device, "generic")) {
                return true;
            }
        }

        String fingerprint = Build.FINGERPRINT;
        Intrinsics.checkNotNullExpressionValue(fingerprint, "FINGERPRINT");
        if (or.l_2.s(fingerprint, "generic") || or.l_2.s(fingerprint, "unknown")) {
            return true;
        }

        String hardware = Build.HARDWARE;
        Intrinsics.checkNotNullExpressionValue(hardware, "HARDWARE");
        // Every helper call of this form below passes false as its third argument.
        if (or.o_2.t(hardware, "goldfish", false) || or.o_2.t(hardware, "ranchu", false)) {
            return true;
        }

        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        if (or.o_2.t(model, "google_sdk", false)
                || or.o_2.t(model, "Emulator", false)
                || or.o_2.t(model, "Android SDK built for x86", false)) {
            return true;
        }

        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        if (or.o_2.t(manufacturer, "Genymotion", false)) {
            return true;
        }

        String product = Build.PRODUCT;
        Intrinsics.checkNotNullExpressionValue(product, "PRODUCT");
        // Any one of the eight product strings is enough for true.
        if (or.o_2.t(product, "sdk_google", false)
                || or.o_2.t(product, "google_sdk", false)
                || or.o_2.t(product, "sdk", false)
                || or.o_2.t(product, "sdk_x86", false)
                || or.o_2.t(product, "sdk_gphone64_arm64", false)
                || or.o_2.t(product, "vbox86p", false)
                || or.o_2.t(product, "emulator", false)
                || or.o_2.t(product, "simulator", false)) {
            return true;
        }

        return false;
    }
}
