// Stand-in for the backend's identification result (part of the backend stand-in, Backend.java):
// identification/start-process and identification/get/result, worked out from what the session holds (the steps the app uploaded,
// CaptureRoutes). A token's "result" entry in the settings gives the steps already uploaded for it ("uploaded"), the automatic status it ends
// with ("status": APPROVED, DENIED, SUSPECTED, REVIEWING), the steps a denial asks again
// ("retakeSteps"), the attempts left, the server's message and mismatch tags, and an optional
// manual review ("manualReview": APPROVED, DENIED or SUSPECTED, ending after "reviewPolls" answers),
// or an error the processing answers with ("error": its HTTP status, identifier and message).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ResultsRoutes {

    /** What the backend holds of one token's identification result. */
    static final class Result {
        final JSONObject settings;
        final Set<String> uploaded = new LinkedHashSet<>();
        /** Answers given while the manual review was going on. */
        int reviewingAnswers;
        /** PROCESSING answers given once every step was uploaded. */
        int processingAnswers;
        /** The uploads a denial asked to take again; a step uploaded anew since is accepted. */
        final Map<String, Object> denied = new HashMap<>();

        Result(JSONObject settings) throws JSONException {
            this.settings = settings;
            JSONArray steps = settings.optJSONArray("uploaded");
            for (int i = 0; steps != null && i < steps.length(); i++) {
                uploaded.add(steps.getString(i));
            }
        }
    }

    private final Backend backend;
    private final Map<String, Result> results = new HashMap<>();

    private ResultsRoutes(Backend backend, JSONObject settings) throws JSONException {
        this.backend = backend;
        JSONObject tokens = settings.optJSONObject("tokens");
        if (tokens != null) {
            for (java.util.Iterator<String> it = tokens.keys(); it.hasNext(); ) {
                String token = it.next();
                JSONObject result = tokens.getJSONObject(token).optJSONObject("result");
                results.put(token, new Result(result == null ? new JSONObject() : result));
            }
        }
    }

    static void register(Backend backend, JSONObject settings) throws JSONException {
        ResultsRoutes routes = new ResultsRoutes(backend, settings);
        backend.route("POST", "identification/get/result", routes::result);
        backend.route("POST", "identification/start-process", routes::startProcess);
    }

    /** StartProcessingResponseModel: the processing starts; the token's result settings may skip waiting for it. */
    private String startProcess(Backend.Call call) throws Backend.Refusal, JSONException {
        Result result = results.get(call.session().authToken);
        return new JSONObject().put("skipWaitingForResults", result.settings.optBoolean("skipWaitingForResults", false)).toString();
    }

    /** The steps of the session's chosen document, or null when none is chosen. */
    private static Set<String> documentSteps(Backend.Session session) throws JSONException {
        if (session.documentType == null) {
            return null;
        }
        JSONArray offered = session.documentsFor(session.country);
        for (int i = 0; i < offered.length(); i++) {
            JSONObject document = offered.getJSONObject(i);
            if (session.documentType.equals(document.optString("type"))) {
                Set<String> steps = new LinkedHashSet<>();
                JSONArray list = document.optJSONArray("steps");
                for (int j = 0; list != null && j < list.length(); j++) {
                    steps.add(list.getString(j));
                }
                return steps;
            }
        }
        return null;
    }

    /**
     * AuthenticationResultResponseInternalDTO: NOT_STARTED while nothing is uploaded, PROCESSING
     * while the chosen document has steps not uploaded, else FINISHED with the token's status. A
     * manual review answers manualReviewed false until it has answered reviewPolls times, then its
     * decision.
     */
    private String result(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        Result result = results.get(session.authToken);
        JSONObject answer = new JSONObject();
        Set<String> steps = documentSteps(session);
        Set<String> uploaded = new LinkedHashSet<>(result.uploaded);
        uploaded.addAll(CaptureRoutes.uploads(session).keySet());
        boolean finished = !uploaded.isEmpty() && (steps == null || uploaded.containsAll(steps));
        // The processing of the uploaded steps fails with the token's error.
        JSONObject error = result.settings.optJSONObject("error");
        if (error != null && finished) {
            throw new Backend.Refusal(error.optInt("status", 400), error.getString("identifier"), error.optString("message", null));
        }
        if (finished && result.processingAnswers < result.settings.optInt("processingPolls", 0)) {
            result.processingAnswers++;
            finished = false;
        }
        if (!finished) {
            answer.put("processingStatus", uploaded.isEmpty() ? "NOT_STARTED" : "PROCESSING");
            answer.put("attemptsLeft", result.settings.optString("attemptsLeft", "3"));
            return answer.toString();
        }
        String status = result.settings.optString("status", "APPROVED");
        JSONArray retake = result.settings.optJSONArray("retakeSteps");
        // Once the steps a denial asked again are uploaded anew, they are accepted: APPROVED.
        boolean retaken = !result.denied.isEmpty();
        for (Map.Entry<String, Object> step : result.denied.entrySet()) {
            retaken &= CaptureRoutes.upload(session, step.getKey()) != step.getValue();
        }
        if (retaken) {
            status = "APPROVED";
            retake = null;
        } else if (retake != null) {
            for (int i = 0; i < retake.length(); i++) {
                result.denied.put(retake.getString(i), CaptureRoutes.upload(session, retake.getString(i)));
            }
        }
        answer.put("processingStatus", "FINISHED");
        answer.put("identificationStatus", status);
        answer.put("attemptsLeft", result.settings.optString("attemptsLeft", "3"));
        answer.put("documentSupported", true);
        answer.put("countryMatch", true);
        answer.put("mrzFound", true);
        answer.put("zoomLiveliness", session.partner.optBoolean("zoomLiveliness", false));
        answer.put("nfcRetry", false);
        answer.put("nfcFailed", false);
        if (result.settings.has("message") && !retaken) {
            answer.put("errorMessage", result.settings.getJSONObject("message"));
        }
        if (result.settings.has("mismatchTags")) {
            answer.put("mismatchTags", result.settings.getJSONArray("mismatchTags"));
        }
        // RetakeSteps: a flag for each step the session took, true when it is accepted, false when the
        // token's "retakeSteps" ask it again (the results screen shows true green, the retake takes false).
        JSONObject flags = new JSONObject();
        for (String step : uploaded) {
            boolean again = false;
            for (int i = 0; retake != null && i < retake.length(); i++) {
                again |= step.equals(retake.getString(i));
            }
            flags.put(step.toLowerCase(java.util.Locale.ROOT), !again);
        }
        answer.put("retakeSteps", flags);
        String review = result.settings.optString("manualReview", null);
        answer.put("willBeManuallyReviewed", review != null);
        if (review != null) {
            if (result.reviewingAnswers < result.settings.optInt("reviewPolls", 1)) {
                result.reviewingAnswers++;
                answer.put("manualReviewed", false);
            } else {
                answer.put("manualReviewed", true);
                answer.put("manualApproved", review.equals("APPROVED"));
                if (review.equals("SUSPECTED")) {
                    answer.put("identificationStatus", "SUSPECTED");
                }
            }
        }
        return answer.toString();
    }
}
