/*
 * Groups several unrelated helpers behind one stateless class: a factory that builds a
 * WaitForLivenessJob, a failure listener that logs feature-availability errors, and a flag
 * supplier. Static helpers build a validated BufferedFlow, turn a closed-channel result into a
 * failure, and step an integer code.
 */
package app.components;

import android.util.Log;

import com.google.android.gms.internal.measurement.sc_2;
import com.google.android.gms.internal.measurement.tc_2;

import components.PreparedListener;
import components.ProviderLoginFragment;

import text.ContinueAction;

import scan.WaitForLivenessJob;

import io.ResultWrapper;
import io.sentry.android.core.t0_2;

import flags.FlagSupplier;

import overflow.OverflowStrategy;

import flow.BufferedFlow;

import tasks.FailureListener;

import markers.Marker;

public final class OptionalModuleRegistrar implements PreparedListener, FailureListener, t0_2, FlagSupplier {
    /**
     * The three constants hold no state and behave identically.
     */
    public static final OptionalModuleRegistrar moduleInstance = new OptionalModuleRegistrar();
    public static final OptionalModuleRegistrar loggerInstance = new OptionalModuleRegistrar();
    public static final OptionalModuleRegistrar utilsInstance = new OptionalModuleRegistrar();
    public static final Marker noValue = new Marker("NO_VALUE");

    /**
     * The arguments are checked in order, so a negative replay is reported before a negative
     * extraBufferCapacity.
     */
    public static final BufferedFlow createSharedFlow(int replay, int extraBufferCapacity, OverflowStrategy onBufferOverflow) {
        boolean valid = true;
        boolean replayValid = replay >= 0;
        if (!replayValid) {
            String message = ContinueAction.format("replay cannot be negative, but was ", replay);
            throw new IllegalArgumentException(message.toString());
        }
        if (!(extraBufferCapacity >= 0)) {
            String message = ContinueAction.format("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity);
            throw new IllegalArgumentException(message.toString());
        }
        // Both sizes at zero is allowed only with SUSPEND: replay 0 and extraBufferCapacity 0 with
        // any other strategy throws, while replay 1 passes with any strategy.
        if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == OverflowStrategy.SUSPEND)) {
            valid = false;
        }
        if (!valid) {
            String message = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
            throw new IllegalArgumentException(message.toString());
        }
        // For example, replay 2 and extraBufferCapacity 3 give a total of 5, while
        // Integer.MAX_VALUE plus 1 wraps negative and is clamped below.
        int totalBufferCapacity = replay + extraBufferCapacity;
        // An overflowing sum means an unlimited buffer.
        if (totalBufferCapacity < 0) {
            totalBufferCapacity = Integer.MAX_VALUE;
        }
        return new BufferedFlow<>(replay, totalBufferCapacity, onBufferOverflow);
    }

    /**
     * A ClosedResult becomes a failure carrying its cause; any other value, including null, is
     * returned unchanged.
     */
    public static final Object unwrapClosed(Object result) {
        if (result instanceof channel.ClosedResult) {
            return ResultWrapper.failure(((channel.ClosedResult) result).cause);
        }
        return result;
    }

    /**
     * Maps 0 through 14 and 16 to the next integer; every other input, including 15, 17 and
     * negatives, maps to 0, so 14 gives 15 but 15 gives 0.
     */
    public static int incrementCode(int currentCode) {
        switch (currentCode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            case 14:
                return 15;
            case 16:
                return 17;
            default:
                return 0;
        }
    }

    @Override
    public Object create(ProviderLoginFragment container) {
        // Returns a new job on every call; the container is not consulted.
        return new WaitForLivenessJob();
    }

    @Override
    public void onFailure(Exception onFailureListener) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", onFailureListener);
    }

    @Override
    public Object get() {
        return ((sc_2) tc_2.b.get()).q();
    }
}
