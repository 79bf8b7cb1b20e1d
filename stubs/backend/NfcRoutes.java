// Stand-in routes of the SDK's backend for the NFC chip reading (nfc/init, nfc/process, nfc/failed), the
// digital-ID (eID) session (identification/identifications/{scanRef}/digital-id...). They answer from the
// session's settings in run/backend.json ("nfc": the chip keys the document's MRZ gives; "digitalId": the eID
// provider's authorisation URL and whether the user's eID verifies) and from what the app sent.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class NfcRoutes {
    /** What one session holds of its NFC reading and digital-ID session. */
    static final class State {
        int keyRequests;
        JSONObject dataGroups;
        final List<String> failures = new ArrayList<>();
        String digitalIdUrl;
        int statusChecks;
    }

    /** Each session's state, kept with its session (the backend's lock guards it, as it does the sessions). */
    private static final Map<Backend.Session, State> STATES = new WeakHashMap<>();

    private NfcRoutes() {
    }

    static State state(Backend.Session session) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(session, s -> new State());
        }
    }

    static void register(Backend backend) {
        backend.route("POST", "nfc/init", call -> init(call.session()));
        backend.route("POST", "nfc/process", call -> process(call));
        backend.route("POST", "nfc/failed", call -> failed(call));
        backend.route("POST", "identification/identifications/{scanRef}/digital-id/", call -> createDigitalId(call));
        backend.route("GET", "identification/identifications/{scanRef}/digital-id", call -> digitalId(call));
        backend.route("POST", "identification/identifications/{scanRef}/digital-id/status/", call -> digitalIdStatus(call));
    }

    /**
     * The chip's access key (NFCReadingKeyValuesModelDTO): the first request starts the MRZ analysis
     * (PROCESSING); later ones answer the keys of the token's "nfc" settings (FINISHED), or CAN_NOT_ANALYSE
     * when the token has none.
     */
    private static String init(Backend.Session session) throws JSONException {
        State state = state(session);
        state.keyRequests++;
        JSONObject keys = session.config.optJSONObject("nfc");
        JSONObject answer = new JSONObject();
        if (state.keyRequests == 1) {
            answer.put("status", "PROCESSING");
        } else if (keys == null) {
            answer.put("status", "CAN_NOT_ANALYSE");
        } else {
            answer.put("status", "FINISHED");
            answer.put("keyValues", new JSONObject()
                    .put("DOCUMENT_NUMBER", keys.getString("documentNumber"))
                    .put("EXPIRY_DATE", keys.getString("expiryDate"))
                    .put("DATE_OF_BIRTH", keys.getString("dateOfBirth")));
        }
        return answer.toString();
    }

    /** Records the chip's data groups (NFCDataModel); DG1 and SOD are required. */
    private static String process(Backend.Call call) throws Backend.Refusal {
        Backend.Session session = call.session();
        JSONObject groups = call.json();
        call.required(groups, "dg1");
        call.required(groups, "sod");
        groups.remove("authToken");
        state(session).dataGroups = groups;
        return "{}";
    }

    /** Records a failed reading's status (NFCReadingFailedRequestModel). */
    private static String failed(Backend.Call call) throws Backend.Refusal {
        Backend.Session session = call.session();
        String status = call.required(call.json(), "status");
        if (!status.matches("NFC_FAILED|NFC_TIMEOUT|NFC_INIT_FAILED")) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "Unknown NFC failure " + status);
        }
        state(session).failures.add(status);
        return "{}";
    }

    /** The session whose scanRef the path names (identification/identifications/{scanRef}/...). */
    private static Backend.Session identification(Backend.Call call) throws Backend.Refusal {
        Backend.Session session = call.session();
        String scanRef = call.path.split("/")[2];
        if (!session.scanRef.equals(scanRef)) {
            throw new Backend.Refusal(404, null, "No identification " + scanRef);
        }
        return session;
    }

    /**
     * Creates the digital-ID session (DigitalIdCreateRequest): its continue URL (DigitIdSessionResponse) is
     * the eID provider's authorisation URL with a session id made from the scanRef, the app's locale and
     * whether it is the mobile app. A token without "digitalId" settings gets no URL.
     */
    private static String createDigitalId(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = identification(call);
        JSONObject request = call.json();
        JSONObject settings = session.config.optJSONObject("digitalId");
        State state = state(session);
        if (settings != null) {
            String id = UUID.nameUUIDFromBytes(("digital-id/" + session.scanRef).getBytes(StandardCharsets.UTF_8)).toString();
            state.digitalIdUrl = settings.getString("url") + "?session=" + id + "&locale=" + request.optString("locale", "en")
                    + "&mobileApp=" + request.optBoolean("mobileApp", false);
            state.statusChecks = 0;
        }
        return digitalIdSession(state);
    }

    private static String digitalId(Backend.Call call) throws Backend.Refusal, JSONException {
        return digitalIdSession(state(identification(call)));
    }

    private static String digitalIdSession(State state) throws JSONException {
        return new JSONObject().put("continueUrl", state.digitalIdUrl == null ? JSONObject.NULL : state.digitalIdUrl).toString();
    }

    /**
     * The digital-ID session's status (DigitIdStatusResponse): not successful while no session exists or
     * the user is still at the provider (the first check after creation), then the token's "verifies" setting.
     */
    private static String digitalIdStatus(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = identification(call);
        State state = state(session);
        JSONObject settings = session.config.optJSONObject("digitalId");
        boolean success = state.digitalIdUrl != null && ++state.statusChecks > 1 && settings != null && settings.optBoolean("verifies");
        return new JSONObject().put("success", success).toString();
    }
}
