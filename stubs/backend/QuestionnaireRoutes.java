// Part of the backend stand-in (see Backend.java): the questionnaire's routes. A token's settings may
// hold a "questionnaire" (its sections, questions and conditions, as the app's QuestionnaireList);
// this serves it, takes the files named for its file questions (the app sends a file's name, the
// answer is the URL it is kept under), and takes the submitted answers once every required answer
// of a shown question is there.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class QuestionnaireRoutes {

    /** At most this many files per multi-file question. */
    static final int MAX_FILES = 5;

    /** What a session's questionnaire holds: the kept files by question ("section.question"), the submitted answers. */
    static final class Held {
        final Map<String, List<String>> files = new LinkedHashMap<>();
        JSONObject answers;
    }

    private static final Map<Backend.Session, Held> HELD = new WeakHashMap<>();

    private QuestionnaireRoutes() {
    }

    /** The routes of every session whose settings hold a questionnaire (paths carry the scanRef and the question). */
    static void register(Backend backend) {
        for (Backend.Session session : backend.sessions.values()) {
            JSONObject questionnaire = session.config.optJSONObject("questionnaire");
            if (questionnaire == null) {
                continue;
            }
            HELD.put(session, new Held());
            backend.route("GET", "identification/clients/" + session.scanRef, QuestionnaireRoutes::questionnaire);
            backend.route("PUT", "identification/identifications/" + session.scanRef + "/", QuestionnaireRoutes::submit);
            JSONArray sections = questionnaire.optJSONArray("sections");
            for (int s = 0; sections != null && s < sections.length(); s++) {
                JSONObject section = sections.optJSONObject(s);
                JSONArray questions = section.optJSONArray("questions");
                for (int q = 0; questions != null && q < questions.length(); q++) {
                    JSONObject question = questions.optJSONObject(q);
                    String type = question.optString("type");
                    if (type.equals("FILE") || type.equals("FILE_MULTI")) {
                        backend.route("POST", "identification/clients/{scanRef}/questionnaire/questions/"
                                + section.optString("key") + "." + question.optString("key") + "/files/", QuestionnaireRoutes::upload);
                    }
                }
            }
        }
    }

    /** The files kept for a session's question ("section.question"), oldest first. */
    public static synchronized List<String> files(Backend.Session session, String questionRef) {
        Held held = HELD.get(session);
        List<String> files = held == null ? null : held.files.get(questionRef);
        return files == null ? new ArrayList<>() : new ArrayList<>(files);
    }

    /** The answers the session submitted ({section: {question: {"value": ...}}}), or null. */
    public static synchronized JSONObject answers(Backend.Session session) {
        Held held = HELD.get(session);
        return held == null ? null : held.answers;
    }

    /** The session's questionnaire (QuestionnaireList: its sections). */
    private static String questionnaire(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = Backend.client(call);
        JSONObject answer = new JSONObject();
        answer.put("sections", session.config.getJSONObject("questionnaire").optJSONArray("sections"));
        return answer.toString();
    }

    /** The question the path names, with its section key: {section, question}. */
    private static JSONObject[] question(Backend.Session session, String questionRef) {
        JSONArray sections = session.config.optJSONObject("questionnaire").optJSONArray("sections");
        for (int s = 0; sections != null && s < sections.length(); s++) {
            JSONObject section = sections.optJSONObject(s);
            JSONArray questions = section.optJSONArray("questions");
            for (int q = 0; questions != null && q < questions.length(); q++) {
                JSONObject question = questions.optJSONObject(q);
                if (questionRef.equals(section.optString("key") + "." + question.optString("key"))) {
                    return new JSONObject[] {section, question};
                }
            }
        }
        return null;
    }

    /**
     * A file question's upload (QuestionFileUploadModel): one file name, or for a multi-file question the
     * whole list, where the files kept before come as their URLs and a new one as its name. Each new name
     * is kept; the answer (QuestionFileUploadResponseModel) is the URL, or the list of URLs.
     */
    private static synchronized String upload(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = Backend.client(call);
        String questionRef = call.path.split("/")[5];
        JSONObject[] found = question(session, questionRef);
        if (found == null) {
            throw new Backend.Refusal(404, null, "No question " + questionRef);
        }
        String prefix = "http://files.backend.local/" + session.scanRef + "/" + questionRef + "/";
        Held held = HELD.get(session);
        List<String> kept = held.files.computeIfAbsent(questionRef, k -> new ArrayList<>());
        Object value = call.json().opt("value");
        JSONObject answer = new JSONObject();
        if (found[1].optString("type").equals("FILE")) {
            if (!(value instanceof String) || ((String) value).isEmpty()) {
                throw new Backend.Refusal(400, "ASSERTION_ERROR", "Missing file name");
            }
            kept.clear();
            kept.add((String) value);
            return answer.put("value", prefix + value).toString();
        }
        if (!(value instanceof JSONArray)) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "A multi-file question takes a list of files");
        }
        JSONArray list = (JSONArray) value;
        if (list.length() > MAX_FILES) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "At most " + MAX_FILES + " files");
        }
        List<String> names = new ArrayList<>();
        JSONArray urls = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            String item = list.getString(i);
            String name = item.startsWith(prefix) ? item.substring(prefix.length()) : item;
            if (item.startsWith(prefix) && !kept.contains(name)) {
                throw new Backend.Refusal(400, "ASSERTION_ERROR", "No kept file " + item);
            }
            names.add(name);
            urls.put(prefix + name);
        }
        kept.clear();
        kept.addAll(names);
        return answer.put("value", urls).toString();
    }

    /**
     * The submitted answers (QuestionnaireSubmissionModel: {"questionnaire": {"sections": {...}}}). Every
     * required question of a shown section that is itself shown (its condition holds on these answers)
     * needs an answer: a non-empty text or list, a ticked box; a file answer must be a kept file's URL.
     */
    private static synchronized String submit(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = Backend.client(call);
        JSONObject body = call.json().optJSONObject("questionnaire");
        JSONObject answers = body == null ? null : body.optJSONObject("sections");
        if (answers == null) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "Missing questionnaire.sections");
        }
        Held held = HELD.get(session);
        JSONArray sections = session.config.getJSONObject("questionnaire").optJSONArray("sections");
        for (int s = 0; sections != null && s < sections.length(); s++) {
            JSONObject section = sections.optJSONObject(s);
            if (!holds(section.optString("condition", ""), answers)) {
                continue;
            }
            JSONArray questions = section.optJSONArray("questions");
            for (int q = 0; questions != null && q < questions.length(); q++) {
                JSONObject question = questions.optJSONObject(q);
                String ref = section.optString("key") + "." + question.optString("key");
                if (!question.optBoolean("required") || !holds(question.optString("condition", ""), answers)) {
                    continue;
                }
                Object value = value(answers, ref);
                boolean answered = value instanceof String ? !((String) value).isEmpty()
                        : value instanceof JSONArray ? ((JSONArray) value).length() > 0
                        : Boolean.TRUE.equals(value);
                if (!answered) {
                    throw new Backend.Refusal(400, "ASSERTION_ERROR", "Missing required answer " + ref);
                }
                String type = question.optString("type");
                if (type.equals("FILE") || type.equals("FILE_MULTI")) {
                    List<String> kept = held.files.get(ref);
                    JSONArray urls = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
                    for (int i = 0; i < urls.length(); i++) {
                        String url = urls.optString(i);
                        if (kept == null || !kept.contains(url.substring(url.lastIndexOf('/') + 1))) {
                            throw new Backend.Refusal(400, "ASSERTION_ERROR", "Not a kept file: " + url);
                        }
                    }
                }
            }
        }
        held.answers = answers;
        return "{}";
    }

    /** The answer's value for "section.question", or null. */
    private static Object value(JSONObject answers, String ref) {
        String[] parts = ref.split("\\.", 2);
        JSONObject section = answers.optJSONObject(parts[0]);
        JSONObject answer = section == null || parts.length < 2 ? null : section.optJSONObject(parts[1]);
        return answer == null || answer.isNull("value") ? null : answer.opt("value");
    }

    /**
     * A condition on the answers: clauses "section.question == value" or "!=", joined by "||" or
     * "&&"; an empty condition holds. A box's answer compares with true or false, a list holds the
     * value, a text equals it; an unanswered question meets no clause.
     */
    private static boolean holds(String condition, JSONObject answers) {
        if (condition.trim().isEmpty()) {
            return true;
        }
        boolean any = condition.contains("||");
        for (String clause : condition.split(any ? "\\|\\|" : "&&")) {
            boolean equals = !clause.contains("!=");
            String[] sides = clause.split(equals ? "==" : "!=", 2);
            Object value = value(answers, sides[0].trim());
            String expected = sides.length < 2 ? "" : sides[1].trim();
            boolean met;
            if (value == null) {
                met = false;
            } else if (value instanceof Boolean) {
                met = value.equals(Boolean.parseBoolean(expected)) == equals;
            } else if (value instanceof JSONArray) {
                boolean contains = false;
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    contains |= expected.equals(((JSONArray) value).optString(i));
                }
                met = contains == equals;
            } else {
                met = expected.equals(String.valueOf(value)) == equals;
            }
            if (any && met) {
                return true;
            }
            if (!any && !met) {
                return false;
            }
        }
        return !any;
    }
}
