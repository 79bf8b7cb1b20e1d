// Part of the SDK backend's stand-in (see Backend): the Smart Engines template bundle that document auto-capture
// loads for the chosen country. A token's "smartEngines" entry maps a country's ISO3 code to a file here that stands
// for the vendor's bundle; the answer says whether the session has one for the country and where to fetch it.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

final class AutoCaptureRoutes {
    private AutoCaptureRoutes() {
    }

    static void register(Backend backend) {
        for (String country : Locale.getISOCountries()) {
            String iso3 = new Locale("", country).getISO3Country();
            backend.route("POST", "smartengines/template-mobile/" + iso3 + "/V26", call -> template(backend, call, iso3));
            backend.route("GET", "smartengines/bundle/" + iso3, call -> bundle(call, iso3));
        }
    }

    private static String file(Backend.Session session, String iso3) {
        JSONObject bundles = session.config.optJSONObject("smartEngines");
        return bundles == null || bundles.isNull(iso3) ? null : bundles.optString(iso3, null);
    }

    /** SmartEnginesBundleResponse: whether the session has the country's bundle, and its URL (with the session's token). */
    private static String template(Backend backend, Backend.Call call, String iso3) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        boolean exists = file(session, iso3) != null;
        JSONObject answer = new JSONObject();
        answer.put("exists", exists);
        answer.put("url", exists ? backend.baseUrl() + "smartengines/bundle/" + iso3 + "?authToken=" + session.authToken : JSONObject.NULL);
        return answer.toString();
    }

    /** The bundle file's content. */
    private static String bundle(Backend.Call call, String iso3) throws Backend.Refusal {
        String file = file(call.session(), iso3);
        if (file == null) throw new Backend.Refusal(404, null, "No bundle for " + iso3);
        try {
            return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Backend.Refusal(404, null, "Bundle " + file + " not readable");
        }
    }
}
