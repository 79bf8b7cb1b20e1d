// Stand-in for the identification SDK's backend (the server behind APIService), whose base URL was
// lost. A small HTTP server on a free local port: it holds one in-memory session per auth token
// known to its settings file (run/backend.json), and each route answers from what that session
// holds and what the app sent. It prints nothing; the request log is read through requests().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    /** One request as the app sent it: method, path (without the leading slash), raw query, body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** What the backend holds for one auth token: its configuration from the settings, and what the app set. */
    public final class Session {
        public final String authToken;
        final String scanRef;
        final String redirectUrl;
        final JSONObject partner;
        final List<String> countries;
        final JSONObject documents;
        final JSONObject config;

        String platform;
        JSONObject sdkVersions;
        String country;
        String documentType;
        boolean started;
        boolean privacyPolicyAccepted;
        JSONObject cancellation;
        final List<JSONObject> errorReports = new ArrayList<>();
        final Verification phone = new Verification("phone");
        final Verification email = new Verification("email");

        Session(String authToken, JSONObject config) throws JSONException {
            this.authToken = authToken;
            this.scanRef = config.optString("scanRef", UUID.nameUUIDFromBytes(authToken.getBytes(StandardCharsets.UTF_8)).toString());
            this.redirectUrl = config.has("redirectUrl") ? config.getString("redirectUrl") : null;
            this.partner = config.optJSONObject("partner") != null ? config.getJSONObject("partner") : new JSONObject();
            this.countries = new ArrayList<>();
            JSONArray list = config.optJSONArray("countries");
            for (int i = 0; list != null && i < list.length(); i++) {
                countries.add(list.getString(i));
            }
            this.documents = config.optJSONObject("documents") != null ? config.getJSONObject("documents") : new JSONObject();
            this.config = config;
        }

        // Read under the backend's lock, which every route holds while it changes a session.
        public String platform() { synchronized (Backend.this) { return platform; } }
        public JSONObject sdkVersions() { synchronized (Backend.this) { return sdkVersions; } }
        public String country() { synchronized (Backend.this) { return country; } }
        public String documentType() { synchronized (Backend.this) { return documentType; } }
        public boolean started() { synchronized (Backend.this) { return started; } }
        public JSONObject cancellation() { synchronized (Backend.this) { return cancellation; } }
        public boolean privacyPolicyAccepted() { synchronized (Backend.this) { return privacyPolicyAccepted; } }
        public List<JSONObject> errorReports() { synchronized (Backend.this) { return new ArrayList<>(errorReports); } }
        public Verification phone() { return phone; }
        public Verification email() { return email; }

        /** The chosen issuing country; where the partner offers only one, that one. */
        String issuingCountry() {
            return country == null && countries.size() == 1 ? countries.get(0) : country;
        }

        /** The documents offered for a country: its own list, else the "*" list, else none. */
        JSONArray documentsFor(String country) {
            JSONArray list = country == null ? null : documents.optJSONArray(country);
            if (list == null) {
                list = documents.optJSONArray("*");
            }
            return list == null ? new JSONArray() : list;
        }
    }

    /**
     * A phone or email verification: the address the user gave, the code last issued for it (computed
     * from the session's scanRef, the address and how many codes were issued), its expiry, and how many
     * sends and wrong checks are left. Once no sends are left a send is throttled; once no checks are
     * left every check is throttled until a new code is issued.
     */
    public final class Verification {
        static final int SENDS = 3;
        static final int CHECKS = 3;
        static final long CODE_SECONDS = 120;

        final String kind;
        String address;
        int issued;
        String code;
        Instant expiry;
        int sendsLeft = SENDS;
        int checksLeft;
        boolean verified;

        Verification(String kind) {
            this.kind = kind;
        }

        public String address() { synchronized (Backend.this) { return address; } }
        public String code() { synchronized (Backend.this) { return code; } }
        public boolean verified() { synchronized (Backend.this) { return verified; } }

        /** Issues a new code for the address; throttled when no sends are left. */
        JSONObject send(Session session, String address) throws JSONException {
            if (sendsLeft == 0) {
                return state(true);
            }
            sendsLeft--;
            issued++;
            this.address = address;
            String seed = session.scanRef + "/" + kind + "/" + address + "/" + issued;
            // The app takes a phone's code at four digits and an email's at six.
            int digits = kind.equals("email") ? 6 : 4;
            code = String.format("%0" + digits + "d", Math.floorMod(seed.hashCode(), (int) Math.pow(10, digits)));
            expiry = Instant.now().plusSeconds(CODE_SECONDS);
            checksLeft = CHECKS;
            verified = false;
            return state(false);
        }

        /** Checks a code against the last one issued: not expired, the same, and checks left. */
        JSONObject check(String sent) throws JSONException {
            if (code == null || checksLeft == 0) {
                return state(true);
            }
            if (Instant.now().isBefore(expiry) && code.equals(sent)) {
                verified = true;
            } else {
                checksLeft--;
            }
            return state(false);
        }

        /** PhoneVerificationState or VerificationStatus. */
        JSONObject state(boolean throttled) throws JSONException {
            JSONObject answer = new JSONObject();
            answer.put(kind, address == null ? JSONObject.NULL : address);
            answer.put(kind + "Verified", verified);
            answer.put("codeExpiration", expiry == null ? JSONObject.NULL
                    : DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(expiry));
            answer.put("attemptsLeft", sendsLeft);
            answer.put("throttled", throttled);
            return answer;
        }
    }

    /** A refusal: the HTTP status and the error body the app parses (GallazaErrorResponse). */
    static final class Refusal extends Exception {
        final int status;
        final String identifier;

        Refusal(int status, String identifier, String message) {
            super(message);
            this.status = status;
            this.identifier = identifier;
        }
    }

    /** One call being answered. */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final String remoteAddress;
        final String authorization;

        Call(String method, String path, Map<String, String> query, String body, String remoteAddress, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.remoteAddress = remoteAddress;
            this.authorization = authorization;
        }

        JSONObject json() throws Refusal {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                throw new Refusal(400, "ASSERTION_ERROR", "The body is not a JSON object");
            }
        }

        String required(JSONObject json, String key) throws Refusal {
            String value = json.isNull(key) ? null : json.optString(key, null);
            if (value == null || value.isEmpty()) {
                throw new Refusal(400, "ASSERTION_ERROR", "Missing " + key);
            }
            return value;
        }

        /** The session of the token the app sent as a bearer header, in the authToken query or in the body. */
        Session session() throws Refusal {
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : query.get("authToken");
            if (token == null && !body.isEmpty()) {
                JSONObject json = json();
                token = json.isNull("authToken") ? null : json.optString("authToken", null);
            }
            Session session = token == null ? null : sessions.get(token);
            if (session == null || session.cancellation != null) {
                throw new Refusal(401, "TOKEN_NOT_VALID", "The auth token is not valid");
            }
            return session;
        }
    }

    interface Route {
        /** Answers the call with a JSON text (status 200), or throws a Refusal. */
        String answer(Call call) throws Refusal, JSONException;
    }

    private final HttpServer server;
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> geoip = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();

    private Backend(JSONObject settings) throws IOException, JSONException {
        JSONObject tokens = settings.optJSONObject("tokens");
        if (tokens != null) {
            for (java.util.Iterator<String> it = tokens.keys(); it.hasNext(); ) {
                String token = it.next();
                sessions.put(token, new Session(token, tokens.getJSONObject(token)));
            }
        }
        JSONObject addresses = settings.optJSONObject("geoip");
        if (addresses != null) {
            for (java.util.Iterator<String> it = addresses.keys(); it.hasNext(); ) {
                String address = it.next();
                geoip.put(address, addresses.getString(address));
            }
        }

        route("POST", "partner/info", this::partnerInfo);
        route("POST", "token/start-session", this::startSession);
        route("POST", "identification/set/platform", this::setPlatform);
        route("POST", "identification/set-sdk-versions", this::setSdkVersions);
        route("GET", "identification/list/country", this::countries);
        route("GET", "other/geoip-country", this::geoipCountry);
        route("POST", "identification/set/country", this::setCountry);
        route("GET", "document/list-v3", this::documents);
        route("POST", "document/set", this::setDocument);
        route("POST", "identification/submit-privacy-policy", this::submitPrivacyPolicy);
        route("POST", "identification/clients/{scanRef}/phone-verification/", this::sendPhoneCode);
        route("POST", "identification/clients/{scanRef}/phone-verification/verify/", this::verifyPhoneCode);
        route("POST", "identification/clients/{scanRef}/email-verification/", this::sendEmailCode);
        route("POST", "identification/clients/{scanRef}/email-verification/verify/", this::verifyEmailCode);
        route("POST", "identification/cancel", this::cancel);
        route("POST", "identification/error", this::reportError);
        route("POST", "liveliness/authenticate/cancel", this::cancel);
        route("POST", "liveliness/authenticate/error", this::reportError);
        route("POST", "identification/get/redirect-url", this::redirectUrl);
        route("GET", "liveliness/license/mobile", this::livenessLicense);
        route("POST", "facial-authentication/token-info", this::faceAuthTokenInfo);
        NfcRoutes.register(this);
        ResultsRoutes.register(this, settings);
        CaptureRoutes.register(this);
        ProviderRoutes.register(this, settings);
        QuestionnaireRoutes.register(this);
        FaceAuthRoutes.register(this);
        AutoCaptureRoutes.register(this);
        LivenessRoutes.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Reads the settings file and starts the server on a free local port. */
    public static Backend start(File settings) throws IOException {
        try {
            String text = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
            Backend backend = new Backend(new JSONObject(text));
            backend.server.start();
            return backend;
        } catch (JSONException e) {
            throw new IOException("Bad backend settings " + settings + ": " + e.getMessage(), e);
        }
    }

    /** The base URL the app's Retrofit client takes, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The session of a token from the settings, or null. */
    public synchronized Session session(String authToken) {
        return sessions.get(authToken);
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        path = URLDecoder.decode(path, "UTF-8");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        int status;
        String answer;
        synchronized (this) {
            requests.add(new Request(method, path, rawQuery, body));
            Route route = routes.containsKey(method + " " + path) ? routes.get(method + " " + path) : routes.get(method + " " + path.replaceFirst("^identification/(clients|identifications)/[^/]+/", "identification/$1/{scanRef}/"));
            try {
                if (route == null) {
                    throw new Refusal(404, null, "No route " + method + " " + path);
                }
                answer = route.answer(new Call(method, path, parseQuery(rawQuery), body,
                        exchange.getRemoteAddress().getAddress().getHostAddress(), exchange.getRequestHeaders().getFirst("Authorization")));
                status = 200;
            } catch (Refusal refusal) {
                status = refusal.status;
                answer = errorBody(refusal);
            } catch (JSONException e) {
                status = 400;
                answer = errorBody(new Refusal(400, "ASSERTION_ERROR", e.getMessage()));
            }
        }

        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String errorBody(Refusal refusal) {
        JSONObject error = new JSONObject();
        try {
            error.put("identifier", refusal.identifier == null ? JSONObject.NULL : refusal.identifier);
            error.put("message", refusal.getMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return error.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(key, value);
        }
        return query;
    }

    // Routes. Each answers from the session and what the app sent.

    /** The token's partner configuration (PartnerInfoDTO), with the session's scanRef. */
    private String partnerInfo(Call call) throws Refusal, JSONException {
        Session session = call.session();
        JSONObject answer = new JSONObject(session.partner.toString());
        answer.put("scanRef", session.scanRef);
        return answer.toString();
    }

    private String startSession(Call call) throws Refusal {
        Session session = call.session();
        session.started = true;
        return "{}";
    }

    /** Records the platform and answers it back (SetDeviceTypeForAPI). */
    private String setPlatform(Call call) throws Refusal, JSONException {
        Session session = call.session();
        session.platform = call.required(call.json(), "platform");
        JSONObject answer = new JSONObject();
        answer.put("authToken", session.authToken);
        answer.put("platform", session.platform);
        return answer.toString();
    }

    /** Records the SdkVersionModel the app sent. */
    private String setSdkVersions(Call call) throws Refusal {
        Session session = call.session();
        JSONObject versions = call.json();
        call.required(versions, "sdkVersion");
        versions.remove("authToken");
        session.sdkVersions = versions;
        return "{}";
    }

    /** The session's countries as a list of CountryDTO. */
    private String countries(Call call) throws Refusal, JSONException {
        Session session = call.session();
        JSONArray answer = new JSONArray();
        for (String code : session.countries) {
            answer.put(new JSONObject().put("code", code));
        }
        return answer.toString();
    }

    /** The country of the caller's address (CountryCodeDTO); null when the address is unknown. */
    private String geoipCountry(Call call) throws JSONException {
        String country = geoip.get(call.remoteAddress);
        return new JSONObject().put("country", country == null ? JSONObject.NULL : country).toString();
    }

    /** Records the issuing country; only one of the session's countries is accepted. */
    private String setCountry(Call call) throws Refusal {
        Session session = call.session();
        String country = call.required(call.json(), "country");
        if (!session.countries.contains(country)) {
            throw new Refusal(400, "ASSERTION_ERROR", "Country " + country + " is not offered");
        }
        session.country = country;
        session.documentType = null;
        return "{}";
    }

    /** The documents (DocumentTypeDTO) of the country in the query, else of the session's chosen country. */
    private String documents(Call call) throws Refusal {
        Session session = call.session();
        String country = call.query.containsKey("country") ? call.query.get("country") : session.issuingCountry();
        return session.documentsFor(country).toString();
    }

    /** Records the document type; only one offered for the chosen country is accepted. */
    private String setDocument(Call call) throws Refusal, JSONException {
        Session session = call.session();
        String type = call.required(call.json(), "documentType");
        JSONArray offered = session.documentsFor(session.issuingCountry());
        for (int i = 0; i < offered.length(); i++) {
            if (type.equals(offered.getJSONObject(i).optString("type"))) {
                session.documentType = type;
                return "{}";
            }
        }
        throw new Refusal(400, "ASSERTION_ERROR", "Document type " + type + " is not offered for " + session.issuingCountry());
    }

    /** Records the user's answer to the privacy policy (SubmitPrivacyPolicy). */
    private String submitPrivacyPolicy(Call call) throws Refusal, JSONException {
        Session session = call.session();
        session.privacyPolicyAccepted = call.json().getBoolean("accepted");
        return "{}";
    }

    /** The session whose scanRef the path names (identification/clients/{scanRef}/...). */
    static Session client(Call call) throws Refusal {
        Session session = call.session();
        if (!session.scanRef.equals(call.path.split("/")[2])) {
            throw new Refusal(404, null, "No client " + call.path.split("/")[2]);
        }
        return session;
    }

    /** Issues a code for the phone number (SendSMSCodeBody); answers PhoneVerificationState. */
    private String sendPhoneCode(Call call) throws Refusal, JSONException {
        Session session = client(call);
        String phone = call.required(call.json(), "phoneNumber");
        if (!phone.matches("\\+[0-9]{7,15}")) {
            throw new Refusal(400, "ASSERTION_ERROR", "Not a phone number: " + phone);
        }
        return session.phone.send(session, phone).toString();
    }

    /** Checks the code (VerifySMSCodeBody) against the phone's last code; answers PhoneVerificationState. */
    private String verifyPhoneCode(Call call) throws Refusal, JSONException {
        return client(call).phone.check(call.json().optString("code", null)).toString();
    }

    /** Issues a code for the email address (SendEmailCodeBody); answers VerificationStatus. */
    private String sendEmailCode(Call call) throws Refusal, JSONException {
        Session session = client(call);
        String email = call.required(call.json(), "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(400, "ASSERTION_ERROR", "Not an email address: " + email);
        }
        return session.email.send(session, email).toString();
    }

    /** Checks the code (VerifyEmailCodeBody) against the email's last code; answers VerificationStatus. */
    private String verifyEmailCode(Call call) throws Refusal, JSONException {
        return client(call).email.check(call.json().optString("code", null)).toString();
    }

    /** Records the cancellation (CancelIdentificationReportModel, or a face authentication's FaceAuthToken); the token is refused from then on. */
    private String cancel(Call call) throws Refusal {
        Session session = call.session();
        session.cancellation = call.json();
        return "{}";
    }

    /** Records an error report (CancelIdentificationReportModel, or a face authentication's FaceAuthToken). */
    private String reportError(Call call) throws Refusal {
        Session session = call.session();
        session.errorReports.add(call.json());
        return "{}";
    }

    /**
     * The partner's redirect URL (URLResponse); success is false once the identification was
     * cancelled or reported an error. A cancelled token still gets its redirect URL.
     */
    private String redirectUrl(Call call) throws Refusal, JSONException {
        String token = call.json().optString("authToken", null);
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new Refusal(401, "TOKEN_NOT_VALID", "The auth token is not valid");
        }
        JSONObject answer = new JSONObject();
        answer.put("redirectUrl", session.redirectUrl == null ? JSONObject.NULL : session.redirectUrl);
        answer.put("success", session.cancellation == null && session.errorReports.isEmpty());
        return answer.toString();
    }

    /** The liveness licence server stand-in: it always refuses. */
    private String livenessLicense(Call call) throws Refusal {
        throw new Refusal(403, null, "No liveness licence is issued to this device");
    }

    /**
     * What the face authentication token opens (FaceAuthenticationTokenTypeResponse): the partner's
     * faceAuthentication entry (type, method, autoCapture) with the partner's environment, detection
     * types, branding, Sentry flag and locale. A token without that entry opens no face authentication.
     */
    private String faceAuthTokenInfo(Call call) throws Refusal, JSONException {
        Session session = call.session();
        JSONObject face = session.partner.optJSONObject("faceAuthentication");
        if (face == null) {
            throw new Refusal(401, "TOKEN_NOT_VALID", "The auth token is not a face authentication token");
        }
        JSONObject answer = new JSONObject(face.toString());
        String[][] names = {{"environment", "environment"}, {"isSdkFullCustomization", "sdkFullCustomization"},
                {"isSdkWhiteLabeled", "sdkWhiteLabeled"}, {"detectionTypes", "detectionTypes"},
                {"logSentry", "logSentry"}, {"locate", "locale"}};
        for (String[] name : names) {
            answer.put(name[1], session.partner.opt(name[0]));
        }
        return answer.toString();
    }
}
