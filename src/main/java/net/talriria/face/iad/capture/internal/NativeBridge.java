/*
 * Three static helpers each send one command array to NativeInterface.call, but only when
 * NativeInterface.a is true. Any UnsatisfiedLinkError is turned into a default result instead of
 * propagating.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.face.iad.capture.checker.nativelib.NativeInterface;

/**
 * Thin wrappers around the native command entry point; each call is skipped
 * when the native library is not available.
 */
@SuppressWarnings("unused")
public abstract class NativeBridge {
    public static int getNativeInt(String param) {
        // Stays -1 when the call is skipped, fails to link, or answers with anything other than an
        // Integer.
        int result = -1;
        
        
        try {
            if (NativeInterface.a) {
                Object responseData = NativeInterface.call(new Object[]{5, param});
                if (responseData instanceof Integer) {
                    result = ((Integer) responseData).intValue();
                   
                }
            }
        } catch (UnsatisfiedLinkError linkError) {
           
        }
        
        return result;
    }

    public static boolean callNativeFlag(Object[] params) {
        
        
        boolean result = false;
        try {
            if (NativeInterface.a) {
                Object responseData = NativeInterface.call(new Object[]{3, (Object) params});
                if (responseData instanceof Integer) {
                    // Any positive Integer counts as true; zero, negative values and non-Integer
                    // answers give false.
                    result = ((int) ((Integer) responseData).intValue()) > 0;
                }
            }
        } catch (UnsatisfiedLinkError linkError) {
            
        }
        
        return result;
    }

    public static void resetNative() {
        
        
        try {
            if (NativeInterface.a) {
                // The response is ignored, and a link error leaves nothing to undo.
                NativeInterface.call(new Object[]{1, false});
            }
        } catch (UnsatisfiedLinkError linkError) {
            
        }
    }
}
