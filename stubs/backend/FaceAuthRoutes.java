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

    private FaceAuthRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        FaceAuthRoutes routes = new FaceAuthRoutes(backend);
        backend.route("POST", "liveliness/device-info", routes::deviceInfo);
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
}
