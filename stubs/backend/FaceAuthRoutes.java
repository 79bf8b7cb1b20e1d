package backend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's face authentication routes (the SDK's second launch): what each face
 * authentication token's session was told by the app.
 */
final class FaceAuthRoutes {
    private final Backend backend;
    /** Each token's device details from liveliness/device-info (SdkVersionModel: sdkVersion, device). */
    private final Map<String, JSONObject> devices = new HashMap<>();
    /** Each token's error reports from liveliness/authenticate/error (FaceAuthToken), known token or not. */
    private final Map<String, java.util.List<JSONObject>> errors = new HashMap<>();

    private FaceAuthRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        FaceAuthRoutes routes = new FaceAuthRoutes(backend);
        backend.route("POST", "liveliness/device-info", routes::deviceInfo);
        backend.route("POST", "facial-authentication/token-info", routes::tokenInfo);
        backend.route("POST", "liveliness/authenticate/error", routes::error);
    }

    /** Keeps the device details the app sends for a known token; an unknown token is refused. */
    private String deviceInfo(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject sent = call.json();
        devices.put(session.authToken, sent);
        JSONObject answer = new JSONObject();
        answer.put("device", sent.opt("device"));
        return answer.toString();
    }

    /** What the token opens (FaceAuthenticationTokenTypeResponse), from the session's partner settings. */
    private String tokenInfo(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject partner = session.partner;
        JSONObject faceAuthentication = partner.optJSONObject("faceAuthentication");
        if (faceAuthentication == null) {
            throw new Backend.Refusal(401, "TOKEN_NOT_VALID", "The token opens no face authentication");
        }
        JSONObject answer = new JSONObject();
        answer.put("type", faceAuthentication.opt("type"));
        answer.put("method", faceAuthentication.opt("method"));
        answer.put("autoCapture", faceAuthentication.opt("autoCapture"));
        answer.put("environment", partner.opt("environment"));
        answer.put("detectionTypes", partner.opt("detectionTypes"));
        answer.put("sdkWhiteLabeled", partner.opt("isSdkWhiteLabeled"));
        answer.put("sdkFullCustomization", partner.opt("isSdkFullCustomization"));
        answer.put("logSentry", partner.opt("logSentry"));
        return answer.toString();
    }

    /** Keeps the error report under the token it names; a report for an unknown token is kept too. */
    private String error(Backend.Call call) throws Backend.Refusal, JSONException {
        JSONObject sent = call.json();
        errors.computeIfAbsent(sent.optString("authToken"), t -> new java.util.ArrayList<>()).add(sent);
        return "{}";
    }
}
