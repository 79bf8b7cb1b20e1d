// Part of the SDK backend's stand-in (see Backend): the document-capture routes. What the app uploads (a step's
// photo, a picked PDF, a step's recorded frames) is kept under the session and its step; document/get-v2 answers
// the analysed document from the session's document type and what has been stored.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.zip.ZipInputStream;

public final class CaptureRoutes {

    /** One stored upload: the route it came by, its bytes, and what the app said with it. */
    public static final class Upload {
        public final String route;
        public final byte[] bytes;
        public final Boolean skipAnalysis;
        public final String sessionId;
        public final String metadata;
        public final String processingId;

        Upload(String route, byte[] bytes, Boolean skipAnalysis, String sessionId, String metadata) {
            this.route = route;
            this.bytes = bytes;
            this.skipAnalysis = skipAnalysis;
            this.sessionId = sessionId;
            this.metadata = metadata;
            this.processingId = UUID.nameUUIDFromBytes(bytes).toString();
        }
    }

    private static final Map<Backend.Session, Map<String, Upload>> stored = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(Backend backend) {
        backend.route("POST", "storage/store/upload-v4", call -> photo(call, "upload-v4"));
        backend.route("POST", "storage/store/stream-v4", call -> photo(call, "stream-v4"));
        backend.route("POST", "storage/store/pdf-v2", CaptureRoutes::pdf);
        backend.route("POST", "storage/store/videozip-v2", CaptureRoutes::videoZip);
        backend.route("GET", "document/get-v2", CaptureRoutes::document);
    }

    /** What is stored under the session for a step (FRONT, BACK, FACE, ...; recorded frames under "<STEP>/video"), or null. */
    public static Upload upload(Backend.Session session, String step) {
        return uploads(session).get(step);
    }

    /** Every step stored for the session, in upload order. */
    public static Map<String, Upload> uploads(Backend.Session session) {
        synchronized (stored) {
            return new LinkedHashMap<>(stored.computeIfAbsent(session, s -> new LinkedHashMap<>()));
        }
    }

    private static void store(Backend.Session session, String step, Upload upload) {
        synchronized (stored) {
            Map<String, Upload> steps = stored.computeIfAbsent(session, s -> new LinkedHashMap<>());
            steps.remove(step);
            steps.put(step, upload);
        }
    }

    private static byte[] base64(String text) {
        String data = text.startsWith("data:") ? text.substring(text.indexOf(',') + 1) : text;
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isPicture(byte[] bytes) {
        return bytes != null && bytes.length > 3
                && (((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8)
                || ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G'));
    }

    /** PhotoUploadResultModel: stored pictures can go on; anything else may be sent again. */
    private static String result(boolean stored, String errorIdentifier) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("success", stored);
        answer.put("canContinue", stored);
        answer.put("canRetry", !stored);
        answer.put("requestValid", stored);
        answer.put("errorIdentifier", stored ? JSONObject.NULL : errorIdentifier);
        return answer.toString();
    }

    /** A step's photo (StreamPost): stored under the step when the image is a JPEG or PNG picture. */
    private static String photo(Backend.Call call, String route) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        String step = call.required(body, "step");
        byte[] image = base64(call.required(body, "image"));
        if (!isPicture(image)) return result(false, "IMAGE_NOT_VALID");
        store(session, step, new Upload(route, image, body.isNull("skipAnalysis") ? null : body.optBoolean("skipAnalysis"),
                body.isNull("sessionId") ? null : body.optString("sessionId", null), body.isNull("metadata") ? null : body.optString("metadata", null)));
        return result(true, null);
    }

    /** A picked PDF (PdfUploadModel): stored under its step (FRONT when none is sent) when it is a PDF. */
    private static String pdf(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        String step = body.isNull("step") || body.optString("step").isEmpty() ? "FRONT" : body.getString("step");
        byte[] pdf = base64(call.required(body, "pdf"));
        if (pdf == null || pdf.length < 4 || pdf[0] != '%' || pdf[1] != 'P' || pdf[2] != 'D' || pdf[3] != 'F') return result(false, "PDF_NOT_VALID");
        store(session, step, new Upload("pdf-v2", pdf, null, null, null));
        return result(true, null);
    }

    /** A step's recorded frames (BackgroundPhotosRequestModel): the zip is stored under "<STEP>/video"; the answer counts its frames. */
    private static String videoZip(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        String step = call.required(body, "step");
        byte[] zip = base64(call.required(body, "videoZip"));
        int frames = 0;
        if (zip != null) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                while (in.getNextEntry() != null) frames++;
            } catch (IOException e) {
                frames = 0;
            }
        }
        if (frames == 0) throw new Backend.Refusal(400, "ASSERTION_ERROR", "The video zip holds no frames");
        store(session, step + "/video", new Upload("videozip-v2", zip, null, null, null));
        JSONObject answer = new JSONObject();
        answer.put("step", step);
        answer.put("frames", frames);
        return answer.toString();
    }

    /**
     * The analysed document (DocumentDataAfterAnalyzationDTO): the session's document type with its offered steps and
     * NFC support, and the processing ids of the stored front and back (null until they are stored).
     */
    private static String document(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        String type = session.documentType;
        JSONObject offered = null;
        JSONArray list = session.documentsFor(session.country);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString("type").equals(type) || (type == null && list.length() == 1)) offered = list.getJSONObject(i);
        }
        Upload front = upload(session, "FRONT"), back = upload(session, "BACK");
        JSONObject answer = new JSONObject();
        answer.put("documentType", offered == null ? JSONObject.NULL : offered.optString("type"));
        answer.put("nfcSupported", offered != null && offered.optBoolean("nfcSupported"));
        answer.put("identificationSteps", offered == null ? new JSONArray() : offered.optJSONArray("steps"));
        answer.put("additionalSteps", offered == null || offered.optJSONObject("additionalSteps") == null ? new JSONObject() : offered.getJSONObject("additionalSteps"));
        answer.put("frontProcessingId", front == null ? JSONObject.NULL : front.processingId);
        answer.put("backProcessingId", back == null ? JSONObject.NULL : back.processingId);
        answer.put("processingId", front == null ? JSONObject.NULL
                : UUID.nameUUIDFromBytes((front.processingId + (back == null ? "" : back.processingId)).getBytes()).toString());
        return answer.toString();
    }
}
