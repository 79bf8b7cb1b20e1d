// Stand-in for path_provider_android's plug-in class: the app's directories, as Android gives them (the
// documents directory is the app's "flutter" directory, as Flutter's PathUtils makes it).
package io.flutter.plugins.pathprovider;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class PathProviderPlugin implements FlutterPlugin, Messages.PathProviderApi {
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        Messages.PathProviderApi.setUp(binding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public String getTemporaryPath() {
        return context.getCacheDir().getPath();
    }

    @Override
    public String getApplicationSupportPath() {
        return context.getFilesDir().getPath();
    }

    @Override
    public String getApplicationDocumentsPath() {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }
}
