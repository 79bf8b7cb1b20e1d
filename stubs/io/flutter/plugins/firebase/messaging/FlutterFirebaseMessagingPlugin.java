// Stand-in for firebase_messaging's plug-in class, its permission part: "Messaging#requestPermission" asks for the
// notification permission (unless it is held already) and answers {authorizationStatus} when it is settled.
package io.flutter.plugins.firebase.messaging;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import tasks.ContinueAction;

public class FlutterFirebaseMessagingPlugin implements FlutterPlugin, ActivityAware {
    private final FlutterFirebasePermissionManager permissionManager = new FlutterFirebasePermissionManager();
    private Activity activity;

    public static void completePermissionRequest(Map<String, Object> results, ContinueAction pendingResult, int authStatus) {
        results.put("authorizationStatus", authStatus);
        pendingResult.setResult(results);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/firebase_messaging").setMethodCallHandler((call, result) -> {
            // Only requestPermission is served in this stub; every other messaging method answers
            // notImplemented.
            if (!call.method.equals("Messaging#requestPermission")) {
                result.notImplemented();
                return;
            }
            ContinueAction<Map<String, Object>> pending = new ContinueAction<>();
            pending.getTask().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                if (task.isSuccessful()) {
                    result.success(task.getResult());
                } else {
                    result.error("firebase_messaging", task.getException().getMessage(), null);
                }
            });
            HashMap<String, Object> results = new HashMap<>();
            // There is no Android version check in this stub. The real plugin asks for this
            // permission only from Android 13 onward, and below that it answers from whether
            // notifications are enabled.
            if (activity != null && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                completePermissionRequest(results, pending, 1);
                return;
            }
            permissionManager.requestPermissions(activity, new MessagingPermissionCallback(results, pending),
                    message -> pending.setException(new IllegalStateException(message)));
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        binding.addRequestPermissionsResultListener(permissionManager);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
