// Stand-in routes of the SDK's backend for the liveness library's sessions (liveliness/session-token/v3): each
// known token's session gets a session token for the liveness library, kept with the session. (The licence,
// liveliness/license/mobile, is refused in Backend: no liveness licence is issued to this device.)
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class LivenessRoutes {
    /** The session tokens issued to each session, in order. */
    private static final Map<Backend.Session, List<String>> SESSION_TOKENS = new WeakHashMap<>();

    private LivenessRoutes() {
    }

    static void register(Backend backend) {
        backend.route("POST", "liveliness/session-token/v3", call -> sessionToken(call.session()));
    }

    /** The session tokens the session was issued (none: an empty list). */
    static List<String> sessionTokens(Backend.Session session) {
        synchronized (SESSION_TOKENS) {
            return new ArrayList<>(SESSION_TOKENS.getOrDefault(session, List.of()));
        }
    }

    /** A new session token for the liveness library (LivenessSessionTokenResponseDTO), kept with the session. */
    private static String sessionToken(Backend.Session session) throws JSONException {
        String token = UUID.randomUUID().toString();
        synchronized (SESSION_TOKENS) {
            SESSION_TOKENS.computeIfAbsent(session, s -> new ArrayList<>()).add(token);
        }
        return new JSONObject().put("sessionToken", token).toString();
    }
}
