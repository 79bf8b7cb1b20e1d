// Stand-in for firebase_crashlytics' plug-in class: its method channel over the Crashlytics stand-in, which it
// starts from the main looper once attached; core's answers carry its collection setting.
package io.flutter.plugins.firebase.crashlytics;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;

public class FlutterFirebaseCrashlyticsPlugin implements FlutterPlugin, FlutterFirebaseCorePlugin.FlutterFirebasePlugin {
    private static final String CHANNEL = "plugins.flutter.io/firebase_crashlytics";

    public static void runScheduledTask() {
        FirebaseCrashlytics.getInstance().start();
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        FlutterFirebaseCorePlugin.registerPlugin(CHANNEL, this);
        new Handler(Looper.getMainLooper()).post(new CrashlyticsInitRunnable());
        new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler((call, result) -> {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Only three methods are served in this stub; the real channel also handles log,
            // crash, setCustomKey and setUserIdentifier, which answer notImplemented here.
            switch (call.method) {
                case "Crashlytics#setCrashlyticsCollectionEnabled":
                    crashlytics.setCrashlyticsCollectionEnabled(call.<Boolean>argument("enabled"));
                    result.success(getPluginConstantsForFirebaseApp(null));
                    break;
                case "Crashlytics#recordError":
                    // Dart's stack trace and extra information are dropped in this stub; the real
                    // plugin rebuilds the stack frames.
                    crashlytics.recordException(new Exception(call.<String>argument("exception") + ": " + call.argument("reason")));
                    result.success(null);
                    break;
                case "Crashlytics#checkForUnsentReports":
                    result.success(Collections.singletonMap("unsentReports", crashlytics.checkForUnsentReports()));
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public Map<String, Object> getPluginConstantsForFirebaseApp(String appName) {
        return Collections.singletonMap("isCrashlyticsCollectionEnabled", FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }
}
