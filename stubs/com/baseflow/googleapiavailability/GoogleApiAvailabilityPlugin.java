// Stand-in for google_api_availability_android's plug-in class: it opens the plug-in's method channel with the
// first commit's GoogleApiAvailabilityHandler, and hands it the activity while one is attached.
package com.baseflow.googleapiavailability;

import app.plugin.channels.ChannelCallbacks;
import app.plugin.channels.GoogleApiAvailabilityHandler;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

/**
 * Binds a GoogleApiAvailabilityHandler, built on the application context, to the plug-in's method
 * channel, then sets or clears its activity as activities attach or detach; detaching from the
 * engine does nothing here.
 */
public class GoogleApiAvailabilityPlugin implements FlutterPlugin, ActivityAware {
    private GoogleApiAvailabilityHandler handler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        handler = new GoogleApiAvailabilityHandler(binding.getApplicationContext(), new ChannelCallbacks());
        new MethodChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/google_api_availability_android/methods")
                .setMethodCallHandler(handler);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        handler.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        handler.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        handler.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        handler.activity = null;
    }
}
