/*
 * Hosts the Flutter UI, registers the generated plugins and a method channel for native utilities,
 * and keeps the window's FLAG_SECURE in step with the lifecycle. The flag is set at creation and
 * forced on while paused. On resume it is cleared only if it was off before the pause.
 */
package io.p100.app

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterFragmentActivity() {
    private var secureFlagSet = false

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // Dart code must use this exact channel name to reach the utils handler.
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "io.p100.utils")
        channel.setMethodCallHandler(util.UtilsCallHandler(this))
    }

    override fun onCreate(savedInstancestate: Bundle?) {
        // Added before super.onCreate, so the flag is already on when the Flutter content is
        // created.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstancestate)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            util.Api33Impl.onActivityCreated(this)
        }
    }

    // Remembers whether FLAG_SECURE was already set, then forces it on while paused.
    override fun onPause() {
        // Kotlin evaluates the infix and before !=, so this reads (flags and FLAG_SECURE) != 0.
        secureFlagSet = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the flag was already on before pausing, it stays on; otherwise the addition made in
        // onPause is undone.
        if (!secureFlagSet) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
