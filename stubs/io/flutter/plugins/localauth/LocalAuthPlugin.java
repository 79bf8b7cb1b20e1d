// Stand-in for local_auth_android's plug-in class, over Android's own BiometricManager and BiometricPrompt (the
// plug-in's androidx.biometric is not served): the device's biometric state and the user at the prompt decide.
package io.flutter.plugins.localauth;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.Map;

import dev.flutter.pigeon.Replies;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class LocalAuthPlugin implements FlutterPlugin, ActivityAware, Messages.LocalAuthApi {
    private Context context;
    private Activity activity;
    private boolean authInProgress;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        Messages.LocalAuthApi.setUp(binding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    private boolean canAuthenticateWithBiometrics() {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public Boolean isDeviceSupported() {
        return context.getSystemService(KeyguardManager.class).isDeviceSecure() || canAuthenticateWithBiometrics();
    }

    @Override
    public void authenticate(Map<String, Object> options, Map<String, Object> strings, Replies.Result<String> result) {
        if (authInProgress) {
            result.success("ERROR_ALREADY_IN_PROGRESS");
            return;
        }
        // Any Activity is accepted in this stub; the real plugin answers
        // ERROR_NOT_FRAGMENT_ACTIVITY when the activity is not a FragmentActivity.
        if (activity == null) {
            result.success("ERROR_NO_ACTIVITY");
            return;
        }
        if (!isDeviceSupported()) {
            result.success("ERROR_NOT_AVAILABLE");
            return;
        }
        authInProgress = true;
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(text(strings, "signInTitle", "Authentication required"))
                .setDescription(text(strings, "reason", ""))
                .setNegativeButton(text(strings, "cancelButton", "Cancel"), activity.getMainExecutor(), (dialog, which) -> { })
                .build();
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
                authInProgress = false;
                result.success("SUCCESS");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                authInProgress = false;
                result.success(errorName(errorCode));
            }
        });
    }

    private static String errorName(int errorCode) {
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                return "ERROR_NOT_ENROLLED";
            case BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT:
            case BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return "ERROR_NOT_AVAILABLE";
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                return "ERROR_LOCKED_OUT_TEMPORARILY";
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                return "ERROR_LOCKED_OUT_PERMANENTLY";
            default:
                return "FAILURE";
        }
    }

    private static String text(Map<String, Object> strings, String key, String fallback) {
        Object value = strings == null ? null : strings.get(key);
        return value == null ? fallback : value.toString();
    }
}
