/*
 * Builds Android error log lines that name whoever called into the logging code. It walks the
 * current thread's stack for the first frame outside this class, then uses that frame either as
 * the log tag or as a message prefix.
 */
package net.talriria.face.iad.capture.internal;

import android.util.Log;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class LogHelper {
    /**
     * Stops at the first frame whose class name equals the value from
     * xo.i0_2.a(LogHelper.class).u(). It then returns the first later frame whose class differs.
     */
    public static StackTraceElement getCallerStackElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        Intrinsics.checkNotNull(stackTrace);
        int length = stackTrace.length;
        int index = 0;
        // find the first frame of this class, -1 if absent
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(stackTrace[index].getClassName(), xo.i0_2.a(LogHelper.class).u())) {
                break;
            }
            index++;
        }
        // If no match was found, index goes from -1 to 0, so the search starts from the top of the
        // stack.
        index++;
        Iterator iterator = jo.o_2.t(index, stackTrace).iterator();
        while (iterator.hasNext()) {
            StackTraceElement element = (StackTraceElement) iterator.next();
            if (!Intrinsics.areEqual(element.getClassName(), xo.i0_2.a(LogHelper.class).u())) {
                return element;
            }
        }
        // Reached only when every remaining frame belongs to this class.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public static String getCallerMethodDescription() {
        return "Method Name: " + getCallerStackElement().getMethodName() + ", Message: ";
    }

    public static String getCallerInfo() {
        // Walks the stack twice, once for the class and once for the method.
        return "Class Name: " + getCallerStackElement().getClassName() + ", Method Name: " + getCallerStackElement().getMethodName() + ", Message: ";
    }

    public static void checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public static void logError(String message, Throwable error, String tag) {
        Intrinsics.checkNotNullParameter(message, "message");
        // With no tag, the caller's class becomes the tag and only the method is prefixed. A
        // supplied tag gets both class and method in the message instead.
        if (tag == null) {
            StackTraceElement caller = getCallerStackElement();
            Log.e(caller.getClassName(), getCallerMethodDescription() + message, error);
        } else {
            String callerInfo = getCallerInfo();
            Log.e(tag, callerInfo + message, error);
        }
    }

    public static void logErrorWithDefaults(String message, Exception error, int mask) {
        // Bit 2 of mask drops the error: a mask of 2 logs without a throwable, and a mask of 1
        // keeps it. The tag is always null here.
        logError(message, (mask & 2) != 0 ? null : error, null);
    }
}
