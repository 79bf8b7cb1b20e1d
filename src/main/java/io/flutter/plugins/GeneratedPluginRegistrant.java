package io.flutter.plugins;

import androidx.annotation.Keep;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins with the engine.
 */
@Keep
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new welsania.WelsaNiaPlugin());
    }
}
