/*
 * Answers Flutter method-channel calls about Google Play services availability on the device.
 * onMethodCall first maps the method name to an index c. The matching branch checks that the
 * context, or for making services available the activity, is present, queries the
 * GoogleApiAvailability shared by the ChannelCallbacks holder, and replies on the result once
 * before returning. The activity field is public and writable, so its owner sets it; while it is
 * null, the make-available call fails and the status check skips its dialog. Unknown method names
 * get notImplemented.
 */
package app.plugin.channels;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import callbacks.ResultSuccessCallback;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.GoogleApiAvailability;

import app.plugin.channels.ErrorAndMapHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.Task;

public final class GoogleApiAvailabilityHandler implements MethodChannel.MethodCallHandler {
    public Activity activity;
    public final Context context;
    public final ChannelCallbacks holder;

    public GoogleApiAvailabilityHandler(Context context, ChannelCallbacks holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        char c;
        int i;
        boolean z = false;
        // Names are matched exactly. Anything else sets c to 65535, which matches no branch below
        // and so falls through to notImplemented.
        switch (methodCall.method) {
            case "makeGooglePlayServicesAvailable":
                c = 0;
                break;
            case "getErrorString":
                c = 1;
                break;
            case "showErrorDialogFragment":
                c = 2;
                break;
            case "showErrorNotification":
                c = 3;
                break;
            case "checkPlayServicesAvailability":
                c = 4;
                break;
            case "isUserResolvable":
                c = 5;
                break;
            default:
                c = 65535;
                break;
        }


        if (c == 0) {
            // Both callbacks wrap the same result, and at most one of them fires for a call.
            ResultSuccessCallback successCallback = new ResultSuccessCallback(result, 1);
            ChannelCallbacks.ErrorCallback errorCallback = new ErrorAndMapHandler(result, 1);

            // Without an activity, no task is started and the error is sent at once through the
            // error callback.
            if (activity == null) {
                Log.e("google_api_availability", "Activity cannot be null.");
                errorCallback.reportError("GoogleApiAvailability.makeGooglePlayServicesAvailable", "Android Activity cannot be null.");
                return;
            }

            {
                Task<Void> task = holder.availability.makeGooglePlayServicesAvailable(activity);
                // The failure listener runs on the main-thread executor and sends the exception
                // message as the error. The success listener replies success(null) and ignores the
                // task value.
                task.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ApiFailureMessageHandler(errorCallback, 0));
                task.addOnSuccessListener(new AsyncApiMessageHandler(successCallback, 0));
                return;
            }


        }

        if (c == 1) {

            if (context == null) {
                Log.e("google_api_availability", "Context cannot be null.");
                result.error("GoogleApiAvailability.getErrorString", "Android context cannot be null.", null);
                return;
            }

            {

                // The status code is turned into its text by getErrorString, so the caller gets a
                // string rather than the code.
                int status = holder.availability.isGooglePlayServicesAvailable(context);
                result.success(holder.availability.getErrorString(status));
                return;
            }
        }
        if (c == 2) {
            if (context == null) {
                Log.e("google_api_availability", "Context cannot be null.");
                result.error("GoogleApiAvailability.showErrorDialogFragment", "Android context cannot be null.", null);
                return;
            }

            {
                GoogleApiAvailability availability = holder.availability;
                int status = availability.isGooglePlayServicesAvailable(context);
                // Zero means available. The dialog, with request code 1000, appears only for a
                // nonzero status, and the reply says whether it was shown: status 2 gives true,
                // status 0 gives false.
                if (status != 0) {
                    z = true;
                    availability.showErrorDialogFragment(activity, status, 1000, null);
                }
                result.success(Boolean.valueOf(z));
                return;
            }
        }

        if (c == 3) {
            if (context == null) {
                Log.e("google_api_availability", "Context cannot be null.");
                result.error("GoogleApiAvailability.showErrorNotification", "Android context cannot be null.", null);
                return;
            }

            {
                GoogleApiAvailability availability = holder.availability;
                int status = availability.isGooglePlayServicesAvailable(context);
                // Unlike the dialog branch, the notification call is made whatever the status, and
                // the reply is null.
                availability.showErrorNotification(context, status);
                result.success(null);
                return;
            }

        }


        if (c == 4) {
            // A missing showDialog argument is null and is treated as false.
            Boolean showDialog = methodCall.argument("showDialog");
            Activity currentActivity = activity;

            if (context == null) {
                Log.e("google_api_availability", "The `ApplicationContext` cannot be null.");
                result.error("GoogleApiAvailability.GoogleApiAvailabilityManager", "Android `ApplicationContext` cannot be null.", null);
                return;
            }

            {


                GoogleApiAvailability availability = holder.availability;
                int status = availability.isGooglePlayServicesAvailable(context);
                // With no activity the dialog is forced off, and a warning is logged only when the
                // caller asked for it.
                if (currentActivity == null) {
                    if (showDialog != null && showDialog) {
                        Log.w("google_api_availability", "Unable to show dialog as `Activity` is not available.");
                    }
                    showDialog = Boolean.FALSE;
                }
                if (showDialog != null && showDialog) {
                    availability.showErrorDialogFragment(currentActivity, status, 1000, null);
                }
                // Map the Play services status code to the availability index reported to Dart.
                i = 5;
                // Traced: 0 gives 0, 1 gives 1, 2 gives 3, 3 gives 4, 9 keeps the initial 5, 18
                // gives 2, and any other code gives 7. For example, 18 fails the first four tests,
                // is not 9, and so lands on 2.
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            if (status != 3) {
                                if (status != 9) {
                                    i = status != 18 ? 7 : 2;
                                }
                            } else {
                                i = 4;
                            }
                        } else {
                            i = 3;
                        }
                    } else {
                        i = 1;
                    }
                } else {
                    i = 0;
                }
                result.success(i);
                return;
            }
        }
        if (c == 5) {


            if (context == null) {

                Log.e("google_api_availability", "Context cannot be null.");
                result.error("GoogleApiAvailability.isUserResolvable", "Android context cannot be null.", null);
                return;
            }

            GoogleApiAvailability availability = holder.availability;
            int status = availability.isGooglePlayServicesAvailable(context);
            // Only codes 1, 2, 3 and 9 count as user-resolvable, so 0, 18 and any other code reply
            // false.
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                z = true;
            }
            result.success(Boolean.valueOf(z));
            return;
        }


        // Reached only when c stayed 65535, since every matched branch returns before this line.
        result.notImplemented();


    }
}
