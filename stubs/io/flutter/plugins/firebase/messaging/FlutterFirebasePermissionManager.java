// Stand-in for firebase_messaging's permission manager: asks Android for the notification permission and
// answers the outcome (1 authorised, 0 denied) to the callback when the permission result comes back.
package io.flutter.plugins.firebase.messaging;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import io.flutter.plugin.common.PluginRegistry;

public class FlutterFirebasePermissionManager implements PluginRegistry.RequestPermissionsResultListener {
    static final int PERMISSION_REQUEST_CODE = 240;
    private RequestPermissionsSuccessCallback callback;

    public interface RequestPermissionsSuccessCallback {
        void onSuccess(int authStatus);
    }

    void requestPermissions(Activity activity, RequestPermissionsSuccessCallback callback, ErrorCallback errorCallback) {
        if (this.callback != null) {
            errorCallback.onError("A request for permissions is already running, please wait for it to finish before doing another request.");
            return;
        }
        if (activity == null) {
            errorCallback.onError("Unable to detect current Android Activity.");
            return;
        }
        this.callback = callback;
        activity.requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || callback == null) {
            return false;
        }
        RequestPermissionsSuccessCallback done = callback;
        callback = null;
        done.onSuccess(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        return true;
    }

    interface ErrorCallback {
        void onError(String message);
    }
}
