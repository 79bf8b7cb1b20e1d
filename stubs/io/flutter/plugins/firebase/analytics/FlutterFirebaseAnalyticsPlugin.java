// Stand-in for firebase_analytics' plug-in class: its method channel over the Firebase Analytics stand-in; an
// event's parameters become a Bundle, as the plug-in builds it.
package io.flutter.plugins.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import tasks.ContinueAction;

public class FlutterFirebaseAnalyticsPlugin implements FlutterPlugin {
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/firebase_analytics").setMethodCallHandler((call, result) -> {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // Answers only these two methods; the plug-in handles many more, such as user
            // properties and consent.
            switch (call.method) {
                case "Analytics#logEvent":
                    analytics.logEvent(call.argument("eventName"), bundle(call.argument("parameters")));
                    result.success(null);
                    break;
                case "Analytics#setAnalyticsCollectionEnabled":
                    analytics.setAnalyticsCollectionEnabled(call.<Boolean>argument("enabled"));
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    /**
     * Leaves the channel's handler registered, unlike the plug-in, which clears it on detach.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    /**
     * The plug-in's re-initialisation task, which the first commit's AnalyticsDispatchRunnable (kind 0) completes on
     * the plug-in's behalf: there is no state to rebuild, so the task ends without a value.
     */
    public static void completePendingTask(FlutterFirebaseAnalyticsPlugin plugin, ContinueAction<Void> task) {
        task.setResult(null);
    }

    private static Bundle bundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                // Lists and maps land here and throw, where the plug-in turns them into nested
                // bundles.
                throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getSimpleName());
            }
        }
        return bundle;
    }
}
