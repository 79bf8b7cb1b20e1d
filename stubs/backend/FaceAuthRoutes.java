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
    /** Each token's face-matching attempts so far. */
    private final Map<String, Integer> matchAttempts = new HashMap<>();
    /** The largest distance between two face signatures (see {@link #distance}) that still counts as the same face. */
    static final double SAME_FACE = 0.35;

    private FaceAuthRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        FaceAuthRoutes routes = new FaceAuthRoutes(backend);
        backend.route("POST", "liveliness/device-info", routes::deviceInfo);
        backend.route("POST", "facial-authentication/token-info", routes::tokenInfo);
        backend.route("POST", "liveliness/authenticate/error", routes::error);
        backend.route("POST", "liveliness/authenticate/face-matching", routes::faceMatching);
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

    /**
     * Compares the face in the photo sent (FaceMatchingRequestBody: photo or videoPhoto, a base64 JPEG) with the token's
     * reference face (its "faceMatching" settings: referenceFace, a picture file, and attempts, 1 unless given); answers
     * FaceMatchingAuthenticationResponse: success, attemptsLeft, canRetry (a failure with attempts left).
     */
    private String faceMatching(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject matching = session.config.optJSONObject("faceMatching");
        if (matching == null || !matching.has("referenceFace")) {
            throw new Backend.Refusal(400, "FACE_MATCHING_NOT_AVAILABLE", "The token has no reference face");
        }
        JSONObject sent = call.json();
        String photo = sent.isNull("photo") ? sent.optString("videoPhoto", "") : sent.optString("photo", "");
        android.graphics.Bitmap picture;
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(photo);
            picture = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "The photo is not a picture");
        }
        android.graphics.Bitmap reference = android.graphics.BitmapFactory.decodeFile(matching.getString("referenceFace"));
        if (reference == null) {
            throw new Backend.Refusal(500, "INTERNAL_ERROR", "The reference face can't be read");
        }
        double[] seen = signature(picture);
        double[] known = signature(reference);
        double distance = seen == null || known == null ? Double.MAX_VALUE : distance(seen, known);
        int used = matchAttempts.merge(session.authToken, 1, Integer::sum);
        int attemptsLeft = Math.max(0, matching.optInt("attempts", 1) - used);
        boolean success = distance <= SAME_FACE;
        JSONObject answer = new JSONObject();
        answer.put("success", success);
        answer.put("attemptsLeft", attemptsLeft);
        answer.put("canRetry", !success && attemptsLeft > 0);
        return answer.toString();
    }

    private static final int SIGNATURE_W = 12, SIGNATURE_H = 16;

    /**
     * The face's signature: the box the face detector stand-in (re.h_2) finds in the picture, shrunk to a 12x16
     * grey-scale thumbnail (each cell its part's mean), its values standardised (mean 0, spread 1), so a face's size,
     * place and lighting don't count. Null when the picture holds no face or more than one.
     */
    static double[] signature(android.graphics.Bitmap picture) {
        java.util.List<qe.a_2> faces = new re.h_2(new qe.d_2(1, 1, 1)).detect(new Still(picture));
        if (faces.size() != 1) return null;
        android.graphics.Rect box = faces.get(0).getA();
        int width = picture.getWidth(), height = picture.getHeight();
        double[] cells = new double[SIGNATURE_W * SIGNATURE_H];
        int[] counts = new int[cells.length];
        for (int y = Math.max(0, box.top); y < Math.min(height, box.bottom); y++) {
            for (int x = Math.max(0, box.left); x < Math.min(width, box.right); x++) {
                int c = picture.getPixel(x, y);
                int cell = (y - box.top) * SIGNATURE_H / box.height() * SIGNATURE_W + (x - box.left) * SIGNATURE_W / box.width();
                cells[cell] += (((c >> 16) & 255) * 299 + ((c >> 8) & 255) * 587 + (c & 255) * 114) / 1000.0;
                counts[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = counts[i] == 0 ? 0 : cells[i] / counts[i];
            mean += cells[i] / cells.length;
        }
        double spread = 0;
        for (double cell : cells) spread += (cell - mean) * (cell - mean) / cells.length;
        spread = Math.max(1e-6, Math.sqrt(spread));
        for (int i = 0; i < cells.length; i++) cells[i] = (cells[i] - mean) / spread;
        return cells;
    }

    /** The mean difference between two signatures, the smaller of as seen and mirrored (a front camera's picture may be either). */
    static double distance(double[] a, double[] b) {
        double straight = 0, mirrored = 0;
        for (int y = 0; y < SIGNATURE_H; y++) {
            for (int x = 0; x < SIGNATURE_W; x++) {
                straight += Math.abs(a[y * SIGNATURE_W + x] - b[y * SIGNATURE_W + x]);
                mirrored += Math.abs(a[y * SIGNATURE_W + x] - b[y * SIGNATURE_W + SIGNATURE_W - 1 - x]);
            }
        }
        return Math.min(straight, mirrored) / a.length;
    }

    /** A picture as the face detector takes a camera frame: one RGBA_8888 plane. */
    private static final class Still implements androidx.camera.core.ImageProxy {
        private final int width, height;
        private final PlaneProxy[] planes;
        private android.graphics.Rect crop;

        Still(android.graphics.Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            crop = new android.graphics.Rect(0, 0, width, height);
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(filecamera.FileCamera.rgba(argb));
            planes = new PlaneProxy[] {new PlaneProxy() {
                @Override public int getRowStride() { return width * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public java.nio.ByteBuffer getBuffer() { return buffer; }
            }};
        }

        @Override public void close() {}
        @Override public android.graphics.Rect getCropRect() { return new android.graphics.Rect(crop); }
        @Override public void setCropRect(android.graphics.Rect rect) { crop = rect == null ? new android.graphics.Rect(0, 0, width, height) : new android.graphics.Rect(rect); }
        @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public androidx.camera.core.ImageInfo getImageInfo() { return null; }
        @Override public android.media.Image getImage() { return null; }
    }
}
