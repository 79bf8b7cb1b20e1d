/*
 * Adds eleven plug-in instances to the engine's plug-in registry in a fixed order, building new
 * instances on every call. @Keep stops code shrinking from removing or renaming the class.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins with the engine.
 */
@Keep
public final class GeneratedPluginRegistrant {
    /**
     * Takes an engine whose plug-in registry is reachable, and adds each plug-in to that engine.
     */
    public static void registerWith(FlutterEngine flutterEngine) {
        // Firebase core is added first, then the Firebase analytics, crashlytics and messaging
        // plug-ins.
        flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.pathprovider.PathProviderPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.webviewflutter.WebViewFlutterPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.localauth.LocalAuthPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.imagepicker.ImagePickerPlugin());
        flutterEngine.getPlugins().add(new com.baseflow.googleapiavailability.GoogleApiAvailabilityPlugin());
        flutterEngine.getPlugins().add(new welsania.WelsaNiaPlugin());
    }
}
