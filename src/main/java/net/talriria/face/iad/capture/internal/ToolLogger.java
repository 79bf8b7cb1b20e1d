/*
 * Writes error and verbose lines to the Android log, each prefixed with the class, method and line
 * that called the logging method; the static logLevel decides which calls produce output.
 */
package net.talriria.face.iad.capture.internal;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToolLogger {
    /** Logging threshold: errors are logged above 0, verbose messages above 4. */
    public static int logLevel = 5;

    public static final void logError(String obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        if(logLevel > 0) {
            Log.e("ToolChecker", callerTag() + obj);
            // Errors go out twice, under two tags; verbose lines only under the first.
            Log.e("QLog", callerTag() + obj);
        }
    }

    public static final void logVerbose(String obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        if(logLevel > 4) {
            Log.v("ToolChecker", callerTag() + obj);
        }
    }

    // Builds "Class: method() [line] - " for the caller of the logging method
    public static String callerTag() {
        // Index 2 skips callerTag itself and the logging method, so the prefix is right only when
        // callerTag is reached through logError or logVerbose; a direct call names the caller's
        // caller.
        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        StackTraceElement caller = stackTrace[2];
        String methodName = caller.getMethodName();
        stackTrace = (new Throwable()).getStackTrace();
        caller = stackTrace[2];
        String className = caller.getClassName();
        stackTrace = (new Throwable()).getStackTrace();
        caller = stackTrace[2];
        int lineNumber = caller.getLineNumber();
        Intrinsics.checkNotNull(className);
        char separator = '.';

        // The kept class name starts one past the position the helper returns for the separator.
        int start = or.o_2.C(className, separator) + 1;
        int end = className.length();
        className = className.substring(start, end);
        Intrinsics.checkNotNullExpressionValue(className, "this as java.lang.String).substring(startIndex)");
        return className + ": " + methodName + "() [" + lineNumber + "] - ";
    }
}
