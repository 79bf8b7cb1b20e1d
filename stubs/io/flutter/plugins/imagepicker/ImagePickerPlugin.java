// Stand-in for image_picker_android's plug-in class, gallery only: it asks Android for images, and copies each
// picked one into the app's cache, answering the copies' paths when the activity result comes back.
package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dev.flutter.pigeon.Replies;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

public class ImagePickerPlugin implements FlutterPlugin, ActivityAware, PluginRegistry.ActivityResultListener, Messages.ImagePickerApi {
    static final int REQUEST_CODE_CHOOSE_IMAGE_FROM_GALLERY = 2342;
    private Activity activity;
    private Replies.Result<List<String>> pending;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Messages.ImagePickerApi.setUp(binding.getBinaryMessenger(), this);
    }

    /**
     * An empty body in this stub, so the pickImages channel handler stays registered, whereas
     * image_picker_android clears its handlers when the engine detaches.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    /**
     * Only the activity is dropped here, and this stub leaves its activity-result listener on the
     * binding, which image_picker_android removes when it detaches from the activity.
     */
    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void pickImages(Map<String, Object> source, Map<String, Object> generalOptions, Replies.Result<List<String>> result) {
        if (activity == null) {
            result.error(new IllegalStateException("image_picker plugin requires a foreground activity."));
        } else if (pending != null) {
            result.error(new IllegalStateException("Image picker is already active"));
        } else if (!"gallery".equals(source == null ? null : source.get("type"))) {
            // Camera sources are refused with an error in this stub, unlike image_picker_android,
            // which can also open the camera.
            result.error(new UnsupportedOperationException("Only the gallery source is available here"));
        } else {
            pending = result;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Only allowMultiple is read from the general options here, whereas
            // image_picker_android also applies the requested maximum size and image quality to
            // the picked images before answering.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, generalOptions != null && Boolean.TRUE.equals(generalOptions.get("allowMultiple")));
            try {
                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE_FROM_GALLERY);
            } catch (ActivityNotFoundException e) {
                pending = null;
                result.error(e);
            }
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE_IMAGE_FROM_GALLERY || pending == null) {
            return false;
        }
        Replies.Result<List<String>> result = pending;
        pending = null;
        List<String> paths = new ArrayList<>();
        try {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        paths.add(copy(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                }
            }
        } catch (IOException e) {
            result.error(e);
            return true;
        }
        result.success(paths);
        return true;
    }

    private String copy(Uri uri) throws IOException {
        File folder = new File(activity.getCacheDir(), "image_picker");
        folder.mkdirs();
        File target = new File(folder, uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return target.getPath();
    }
}
