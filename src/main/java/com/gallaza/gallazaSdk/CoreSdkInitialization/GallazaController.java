/*
 * Keeps one shared controller that holds the SDK settings and an optional logging handler, and
 * starts either the identification screen or the face-authentication screen from the caller's
 * activity. Each start method first stores settings and then launches an Intent. The request-code
 * variants use startActivityForResult, and the variants that take an ActivityResultLauncher call
 * its launch method. Identification replaces the whole settings object, while face authentication
 * writes two values into the existing one. For identification, the NFC reading activity is opened
 * when its class can be loaded by name, and the main activity is opened otherwise.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization;

import android.app.Activity;
import android.content.Intent;

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2;
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase;
import com.gallaza.gallazaSdk.api.ui.GallazaComposableViews;
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity;
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization;
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity;

import androidx.activity.result.ActivityResultLauncher;

import xo.n_2;

public class GallazaController {

    /**
     * Created lazily by getInstance; because the field is public and not final, code elsewhere can
     * also replace or reset it directly.
     */
    public static GallazaController instance = null;

    public GallazaSettingsV2 settings;
    public GallazaComposableViews gallazaComposableViews;
    public GallazaLoggingHandlerUseCase loggingHandler;

    public GallazaController() {
        // Starting with a default settings object lets the face-authentication methods call
        // setters on settings even when no manual settings were ever given.
        settings = new GallazaSettingsV2();
    }

    /**
     * These codes are public static but not final, so they can be reassigned at runtime; only the
     * two String keys are constants.
     */
    public static int GALLAZA_REQUEST_CODE = 14582;
    public static int GALLAZA_IDENTIFICATION_RESULT_CODE = 14583;
    public static final String GALLAZA_IDENTIFICATION_RESULT = "GALLAZA_IDENTIFICATION_RESULT";

    public static int GALLAZA_FACE_AUTHENTICATION_RESULT_CODE = 14584;
    public static final String GALLAZA_FACE_AUTHENTICATION_RESULT = "GALLAZA_FACE_AUTHENTICATION_RESULT";

    /**
     * Synchronized, so two threads making the first call at the same moment still end up sharing
     * one controller.
     */
    public static synchronized GallazaController getInstance() {
        if (instance == null) {
            instance = new GallazaController();
        }
        return instance;
    }

    //region Initialize SDK

    public void initializeGallazaSDKV2WithManual(Activity parentActivity, int gallazaRequestCode, GallazaSettingsV2 manuallyInputedSettings) {
        // Replaces the settings object outright, so values set earlier through setSettings or a
        // face-authentication start are dropped.
        settings = manuallyInputedSettings;
        n_2.f(parentActivity, "parentActivity");

        Class activityToOpen = GallazaMainActivity.class;

        try {
            // Looked up by name, so this class needs no compile-time dependency on the NFC module;
            // when that class is present it is always chosen over the main activity.
            activityToOpen = Class.forName("com.gallaza.idenfynfcreading.core.presentation.NFCReadingActivity");
        } catch (ClassNotFoundException e) {
            // NFC module is not present, the main activity is opened instead
        }

        // The result comes back to the parent's onActivityResult under gallazaRequestCode.
        parentActivity.startActivityForResult(new Intent(parentActivity, activityToOpen), gallazaRequestCode);
    }

    public void initializeFaceAuthenticationSDKV2(Activity parentActivity, int faceAuthenticationResultCodeInt, FaceAuthenticationInitialization faceAuthenticationInitialization) {
        // Writes into the current settings object rather than replacing it, so the other values
        // already in settings stay; a null faceAuthenticationInitialization fails with
        // NullPointerException on the next line.
        settings.setFaceAuthenticationInitialization(faceAuthenticationInitialization);
        settings.setAuthToken(faceAuthenticationInitialization.getFaceAuthenticationToken());
        n_2.f(parentActivity, "parentActivity");

        // The int argument is passed as the request code, so the parent's onActivityResult
        // receives the result under that value.
        parentActivity.startActivityForResult(new Intent(parentActivity, FaceAuthenticationActivity.class), faceAuthenticationResultCodeInt);
    }

    //endregion


    //region Settings

    public GallazaSettingsV2 getSettings() {
        return settings;
    }

    public void setSettings(GallazaSettingsV2 settings) {
        this.settings = settings;
    }

    //endregion

    //region Logging

    public GallazaLoggingHandlerUseCase getGallazaLoggingHandler() {
        return loggingHandler;
    }

    public void setGallazaLoggingHandler(GallazaLoggingHandlerUseCase loggingHandler) {
        this.loggingHandler = loggingHandler;
    }

    //endregion

    //region Launch with a result callback

    public void initializeFaceAuthenticationSDKV2(Activity parentActivity, ActivityResultLauncher<Intent> gallazaFaceAuthenticationResultsCallback, FaceAuthenticationInitialization faceAuthenticationInitialization) {
        // Same settings update as the request-code variant; only the way the screen is started
        // differs.
        settings.setFaceAuthenticationInitialization(faceAuthenticationInitialization);
        settings.setAuthToken(faceAuthenticationInitialization.getFaceAuthenticationToken());
        n_2.f(gallazaFaceAuthenticationResultsCallback, "gallazaResultsCallback");

        // The result goes to the callback that was registered with this launcher, and
        // parentActivity is used only as the Intent's context.
        gallazaFaceAuthenticationResultsCallback.launch(new Intent(parentActivity, FaceAuthenticationActivity.class));
    }

    public void initializeGallazaSDKV2WithManual(Activity parentActivity, ActivityResultLauncher<Intent> gallazaResultsCallback, GallazaSettingsV2 manuallyInputedSettings) {
        // Same settings replacement and NFC-or-main activity choice as the request-code variant,
        // with the launch sent through the given launcher.
        settings = manuallyInputedSettings;
        n_2.f(gallazaResultsCallback, "gallazaResultsCallback");

        Class activityToOpen = GallazaMainActivity.class;

        try {
            activityToOpen = Class.forName("com.gallaza.idenfynfcreading.core.presentation.NFCReadingActivity");
        } catch (ClassNotFoundException e) {
            // NFC module is not present, the main activity is opened instead
        }

        gallazaResultsCallback.launch(new Intent(parentActivity, activityToOpen));
    }

    //endregion

}
