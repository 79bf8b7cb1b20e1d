// Stand-in for firebase_core's plug-in class and its plug-in registry. No Firebase backend: an app is its name,
// options and data-collection setting; each registered Firebase plug-in adds its constants to an app's answer.
package io.flutter.plugins.firebase.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterFirebaseCorePlugin implements FlutterPlugin, GeneratedAndroidFirebaseCore.FirebaseCoreHostApi,
        GeneratedAndroidFirebaseCore.FirebaseAppHostApi {
    /** A Firebase plug-in's constants for an app, which the Dart side reads when core initialises. */
    public interface FlutterFirebasePlugin {
        /**
         * Answers synchronously for an app name in this stub; the real interface takes a
         * FirebaseApp, returns a Task, and also declares didReinitializeFirebaseCore.
         */
        Map<String, Object> getPluginConstantsForFirebaseApp(String appName);
    }

    private static final Map<String, FlutterFirebasePlugin> registry = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> apps = new LinkedHashMap<>();
    private final Map<String, Boolean> dataCollection = new HashMap<>();

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) {
        registry.put(channelName, plugin);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        GeneratedAndroidFirebaseCore.FirebaseCoreHostApi.setUp(binding.getBinaryMessenger(), this);
        GeneratedAndroidFirebaseCore.FirebaseAppHostApi.setUp(binding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public Map<String, Object> initializeApp(String appName, Map<String, Object> options) {
        for (String required : new String[] {"apiKey", "appId", "projectId"}) {
            Object value = options == null ? null : options.get(required);
            if (value == null || value.toString().isEmpty()) {
                throw new IllegalArgumentException(required + " must be set.");
            }
        }
        if (apps.containsKey(appName)) {
            throw new IllegalStateException("FirebaseApp name " + appName + " already exists!");
        }
        apps.put(appName, options);
        // Collection always starts on in this stub; real Firebase takes the default from the app's
        // manifest.
        dataCollection.put(appName, true);
        return describe(appName);
    }

    @Override
    public List<Map<String, Object>> initializeCore() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String name : apps.keySet()) {
            all.add(describe(name));
        }
        return all;
    }

    @Override
    public void setAutomaticDataCollectionEnabled(String appName, Boolean enabled) {
        if (!apps.containsKey(appName)) {
            throw new IllegalStateException("FirebaseApp with name " + appName + " doesn't exist.");
        }
        dataCollection.put(appName, enabled);
    }

    private Map<String, Object> describe(String appName) {
        Map<String, Object> constants = new LinkedHashMap<>();
        for (Map.Entry<String, FlutterFirebasePlugin> plugin : registry.entrySet()) {
            constants.put(plugin.getKey(), plugin.getValue().getPluginConstantsForFirebaseApp(appName));
        }
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("name", appName);
        app.put("options", apps.get(appName));
        app.put("isAutomaticDataCollectionEnabled", dataCollection.get(appName));
        app.put("pluginConstants", constants);
        return app;
    }
}
