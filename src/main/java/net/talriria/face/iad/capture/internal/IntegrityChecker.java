/*
 * Runs four environment checks and reports whether any of them flags a problem. isTampered adds
 * one boolean per check in a fixed order: a native query on the app files directory and a
 * looked-up path, a native call's result, a challenge-response exchange with the native library,
 * and whether a looked-up file exists. It then joins the results into a string of 0s and 1s, logs
 * it, and returns true if any result is 1. The constructor resets the logger level and native
 * state first.
 */
package net.talriria.face.iad.capture.internal;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.talriria.face.iad.capture.checker.nativelib.NativeInterface;

public final class IntegrityChecker {

	public static final int[] codes = { 63131, 51152, 18403, 63845, 287, 48337, 23182, 35145, 49102, 53010 };

	public static int seed = 0;

	public final Context context;

	public IntegrityChecker(Context context) {

		this.context = context;
		resetState();
	}

	public final boolean isTampered() {
		boolean source = false;
		List<Boolean> t = new ArrayList<>();
		String path = context.getFilesDir().getAbsolutePath();
		int nativeInt = NativeBridge.getNativeInt(path);


		t.add(NativeBridge.getNativeInt(lookupString(0)) == 0 && new File(path).exists()
				&& (nativeInt == 2 || nativeInt == 13) ? true : false);
		try {
			if (NativeInterface.isLoaded) {
				Object value = NativeInterface.call(new Object[] {4,null});
				if (value instanceof Integer) {
					source = (((Number) value).intValue() != 0);
				}
			}
		} catch (UnsatisfiedLinkError error) {
			source = false;
		}
		t.add(source);
		// seed is static, so every instance shares it. It is set once from the negated clock,
		// masked to a non-negative value, and then steps by 11 on each call.
		if (seed == 0) {
			seed = (int) (-System.currentTimeMillis() & 0x7ff0ffffL);
		}

		int newInt = seed += 11;
		seed = newInt &= 0x7fffffff;
		// Masking with 5 keeps only bits 0 and 2, so idx is 0, 1, 4 or 5; for example, newInt 6
		// gives idx 4 and newInt 7 gives idx 5.
		int idx = newInt & 5;
		// the native side answers through this array
		Object[] args = new Object[] { newInt };

		int int0 = 0;

		try {
			if (NativeInterface.isLoaded) {
				Object value = NativeInterface.call(new Object[] { 2, args });
				if (value instanceof Integer) {
					int0 = ((Integer) value).intValue();
				}
			} else {
				// When the library is not loaded, or linking fails, int0 becomes 1, which leaves
				// bit 30 clear.
				int0 = 1;
			}
		} catch (UnsatisfiedLinkError error) {
			int0 = 1;
		}
		boolean b = (int0 & 0x40000000) != 0;
		int x = ~(newInt + int0) ^ codes[idx];

		// This check records false only when args[0] equals x afterwards and bit 30 of the native
		// return is set; any other outcome records true.
		t.add(!((((Integer) args[0]).intValue() == x) ? b : false));
		t.add(new File(lookupString(1)).exists());
		final String x1 = ((String) t.stream().map(IntegrityChecker::booleanToString).collect(Collectors.joining()));
		ToolLogger.logVerbose("SB res: " + x1);
		// One true check is enough to return true; the logged string keeps the checks in the order
		// they were added.
		return x1.contains("1");
	}

	public final void resetState() {
		ToolLogger.logLevel = 0;
		NativeBridge.resetNative();
	}

	public static String booleanToString(Boolean b) {
		return b ? "1" : "0";
	}

	public static String lookupString(int idx) {
		// The table is decoded on first use and cached in a static field, so later lookups skip
		// decoding; an idx outside the table throws ArrayIndexOutOfBoundsException.
		if(StringTable3.values == null) {
			String[] split = new StringDecoder(2023572450).decode(new byte[] {(byte) 205, (byte) 132, (byte) 54, (byte) 42, (byte) 169, (byte) 158, (byte) 98, (byte) 53, (byte) 187, (byte) 151, (byte) 105, (byte) 112, (byte) 254, (byte) 146, (byte) 123, (byte) 110, (byte) 252, (byte) 144, (byte) 107, (byte) 97, (byte) 234, (byte)  205, (byte)49, (byte)100, (byte)245, (byte)211, (byte)60, (byte)50, (byte)181, (byte)132}).split("\n");

			StringTable3.values = split;
		}
		return StringTable3.values[idx];
	}
}
