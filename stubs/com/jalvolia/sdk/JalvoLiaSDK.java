// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

import android.content.Context;
import org.json.JSONObject;

/**
 * The SDK's entry. Initialization holds the licence check: the stand-in has no licence to check
 * against, so it refuses every key and the SDK stays NEVER_INITIALIZED.
 */
public final class JalvoLiaSDK {
    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    static JalvoLiaSDKStatus status = JalvoLiaSDKStatus.NEVER_INITIALIZED;
    static Object customization;
    static Object dynamicDimmingCustomization;
    static JSONObject ocrLocalization;
    static JalvoLiaAuditTrailType auditTrailType;
    static JalvoLiaAuditTrailImagesToReturn maxAuditTrailImages;

    private JalvoLiaSDK() {}

    public static JalvoLiaSDKStatus getStatus(Context context) { return status; }

    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier,
                                                  String publicKey, InitializeCallback callback) {
        // Licence check: refused.
        status = JalvoLiaSDKStatus.NEVER_INITIALIZED;
        if (callback != null) callback.onCompletion(false);
    }

    public static void setCustomization(Object value) { customization = value; }

    public static void setDynamicDimmingCustomization(Object value) { dynamicDimmingCustomization = value; }

    public static void configureOCRLocalization(JSONObject value) { ocrLocalization = value; }

    public static void setAuditTrailType(JalvoLiaAuditTrailType value) { auditTrailType = value; }

    public static void setMaxAuditTrailImages(JalvoLiaAuditTrailImagesToReturn value) { maxAuditTrailImages = value; }

    /** The stand-in's own version. */
    public static String version() { return "stand-in"; }
}
