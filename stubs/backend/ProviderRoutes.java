// Stand-in for the backend's provider-login and bank-verification routes (part of the SDK's lost
// backend, see Backend.java). Each token's settings (run/backend.json) may list "providers" (id, name,
// username, password and, for a provider with multi-factor authentication, its "mfa": kind, answer,
// question or code options) and "banks" (country code to the banks served there, each with its name
// and, optionally, its highlightImage). The answers come from those settings and what the app sent.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ProviderRoutes {

    /** A provider login of one session: the provider, whether the login failed, the MFA challenge open. */
    static final class Login {
        JSONObject provider;
        boolean failed;
        boolean loggedIn;
        String challenge;
        int requests;
        int wrongAnswers;
    }

    /** A bank verification token of one session: the bank, its string, and what the user did at the bank. */
    static final class BankToken {
        String country;
        String bank;
        String tokenString;
        int issued;
        String indicator;
        int attemptsLeft = ATTEMPTS;
    }

    static final int ATTEMPTS = 3;

    private final Backend backend;
    private final Map<String, JSONArray> providers = new HashMap<>();
    private final Map<String, JSONObject> banks = new HashMap<>();
    private final Map<String, Login> logins = new HashMap<>();
    private final Map<String, BankToken> tokens = new HashMap<>();

    private ProviderRoutes(Backend backend, JSONObject settings) throws JSONException {
        this.backend = backend;
        JSONObject all = settings.optJSONObject("tokens");
        if (all != null) {
            for (java.util.Iterator<String> it = all.keys(); it.hasNext(); ) {
                String token = it.next();
                JSONObject config = all.getJSONObject(token);
                if (config.optJSONArray("providers") != null) providers.put(token, config.getJSONArray("providers"));
                if (config.optJSONObject("banks") != null) banks.put(token, config.getJSONObject("banks"));
            }
        }
    }

    static void register(Backend backend, JSONObject settings) throws JSONException {
        ProviderRoutes routes = new ProviderRoutes(backend, settings);
        backend.route("POST", "identification/get-providers", routes::providerList);
        backend.route("POST", "identification/login-miralia", routes::login);
        backend.route("POST", "identification/get-miralia-mfa", routes::mfaStatus);
        backend.route("POST", "identification/submit-miralia-mfa", routes::submitMfa);
        backend.route("GET", "bank/countries", routes::bankCountries);
        backend.route("GET", "bank/aspsps", routes::bankList);
        backend.route("POST", "identification/clients/{scanRef}/bank-token/", routes::createBankToken);
        backend.route("PATCH", "bank/tokens/configuration/", routes::configureBankToken);
        backend.route("GET", "identification/clients/{scanRef}/bank-token", routes::bankToken);
        backend.route("GET", "bank/session", routes::bankPage);
        backend.route("POST", "bank/session", routes::bankSessionDone);
    }

    /** What a provider shows the app (Provider): its id, name and whether it asks for multi-factor authentication. */
    private String providerList(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONArray list = new JSONArray();
        JSONArray offered = providers.get(session.authToken);
        for (int i = 0; offered != null && i < offered.length(); i++) {
            JSONObject provider = offered.getJSONObject(i);
            list.put(new JSONObject().put("providerId", provider.getString("providerId"))
                    .put("providerName", provider.getString("providerName"))
                    .put("hasMultiFactorAuthentication", provider.has("mfa")));
        }
        return new JSONObject().put("providers", list).toString();
    }

    /**
     * Checks the login (ProviderCredentials) at the provider. A provider with multi-factor
     * authentication takes it and reports the outcome through the MFA status (a right login opens its
     * challenge; a wrong one fails); a provider without refuses a wrong login at once.
     */
    private String login(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        String id = call.required(body, "providerId");
        JSONObject provider = null;
        JSONArray offered = providers.get(session.authToken);
        for (int i = 0; offered != null && i < offered.length(); i++) {
            if (id.equals(offered.getJSONObject(i).getString("providerId"))) provider = offered.getJSONObject(i);
        }
        if (provider == null) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "Provider " + id + " is not offered");
        }
        boolean right = provider.getString("username").equals(body.optString("username"))
                && provider.getString("password").equals(body.optString("password"));
        JSONObject mfa = provider.optJSONObject("mfa");
        if (!right && mfa == null) {
            throw new Backend.Refusal(401, "PROVIDER_LOGIN_FAILED", "Wrong username or password");
        }
        Login login = new Login();
        login.provider = provider;
        login.failed = !right;
        login.loggedIn = right && mfa == null;
        if (right && mfa != null) {
            login.challenge = mfa.getString("kind");
            login.requests = 1;
        }
        logins.put(session.authToken, login);
        return "{}";
    }

    /** The login's MFA status (MiraliaMFAResponse): failed, the open challenge with what it shows, or logged in. */
    private String mfaStatus(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        Login login = logins.get(session.authToken);
        if (login == null) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "No provider login");
        }
        JSONObject answer = new JSONObject();
        if (login.failed || login.loggedIn) {
            answer.put("success", login.loggedIn);
            answer.put("challenge", JSONObject.NULL);
            answer.put("requestId", JSONObject.NULL);
            return answer.toString();
        }
        JSONObject mfa = login.provider.getJSONObject("mfa");
        answer.put("success", true);
        answer.put("challenge", login.challenge);
        answer.put("requestId", UUID.nameUUIDFromBytes((session.scanRef + "/mfa/" + login.requests).getBytes(StandardCharsets.UTF_8)).toString());
        switch (login.challenge) {
            case "CAPTCHA":
                answer.put("captchaImage", captcha(mfa.getString("answer")));
                break;
            case "QUESTION":
                answer.put("question", mfa.getString("question"));
                break;
            case "ONE_TIME_CODE":
                answer.put("codeReceivingOptions", mfa.optJSONArray("codeReceivingOptions"));
                answer.put("knownCodeOption", mfa.optString("knownCodeOption", null));
                break;
            default:
                break;
        }
        return answer.toString();
    }

    /** Checks the answer (MFASubmissionModel) to the open challenge: right logs in, wrong opens a new challenge. */
    private String submitMfa(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        Login login = logins.get(session.authToken);
        if (login == null || login.challenge == null) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "No MFA challenge is open");
        }
        if (!login.challenge.equals(body.optString("challenge"))) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "The open challenge is " + login.challenge);
        }
        String expected = login.provider.getJSONObject("mfa").optString("answer", null);
        if (expected != null && expected.equalsIgnoreCase(body.optString("value").trim())) {
            login.loggedIn = true;
            login.challenge = null;
        } else {
            login.wrongAnswers++;
            login.requests++;
        }
        return "{}";
    }

    /** The challenge text drawn into a PNG, Base64-encoded. */
    private static String captcha(String text) {
        BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int x = 0; x < image.getWidth(); x += 9) {
            g.drawLine(x, 0, image.getWidth() - x, image.getHeight());
        }
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(text, 20, 42);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** The countries any partner's banks are in (BankCountryList); the call carries no token. */
    private String bankCountries(Backend.Call call) throws JSONException {
        TreeSet<String> countries = new TreeSet<>();
        for (JSONObject byCountry : banks.values()) {
            for (java.util.Iterator<String> it = byCountry.keys(); it.hasNext(); ) countries.add(it.next());
        }
        return new JSONObject().put("countries", new JSONArray(countries)).toString();
    }

    /** The banks of the country in the query (FetchBankListResponse of Aspsp: name, highlightImage). */
    private String bankList(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONArray answer = new JSONArray();
        JSONArray list = banksOf(session, call.query.get("country"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject bank = list.getJSONObject(i);
            JSONObject aspsp = new JSONObject().put("name", bank.getString("name"));
            if (bank.has("highlightImage")) aspsp.put("highlightImage", bank.getString("highlightImage"));
            answer.put(aspsp);
        }
        return new JSONObject().put("aspsps", answer).toString();
    }

    private JSONArray banksOf(Backend.Session session, String country) {
        JSONObject byCountry = banks.get(session.authToken);
        JSONArray list = byCountry == null || country == null ? null : byCountry.optJSONArray(country);
        return list == null ? new JSONArray() : list;
    }

    /** Issues a token for the bank the body names (BankVerificationTokenBody), once the bank is one of its country's. */
    private BankToken issue(Backend.Session session, JSONObject body) throws Backend.Refusal, JSONException {
        String country = body.optString("country", null);
        String bank = body.optString("bank", null);
        JSONArray list = banksOf(session, country);
        boolean served = false;
        for (int i = 0; i < list.length(); i++) served |= list.getJSONObject(i).getString("name").equals(bank);
        if (!served) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "Bank " + bank + " is not served in " + country);
        }
        BankToken token = tokens.get(session.authToken);
        if (token == null) {
            token = new BankToken();
            tokens.put(session.authToken, token);
        } else if (token.attemptsLeft == 0) {
            throw new Backend.Refusal(400, "ASSERTION_ERROR", "No bank verification attempts are left");
        }
        token.country = country;
        token.bank = bank;
        token.issued++;
        token.indicator = null;
        token.tokenString = UUID.nameUUIDFromBytes((session.scanRef + "/bank/" + bank + "/" + token.issued).getBytes(StandardCharsets.UTF_8)).toString();
        return token;
    }

    /** BankVerificationToken: its string, the bank's session page, and the outcome once the user finished there. */
    private JSONObject state(BankToken token) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("tokenString", token.tokenString);
        answer.put("sessionUrl", backend.baseUrl() + "bank/session?token=" + token.tokenString);
        answer.put("successIndicator", token.indicator == null ? JSONObject.NULL : token.indicator);
        answer.put("isValid", !"FAILED".equals(token.indicator));
        answer.put("attemptsLeft", token.attemptsLeft);
        return answer;
    }

    private String createBankToken(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = Backend.client(call);
        return state(issue(session, call.json())).toString();
    }

    /** Sets the bank of the session's token (the body is answered back); the app then reads the token. */
    private String configureBankToken(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = call.session();
        JSONObject body = call.json();
        issue(session, body);
        return body.toString();
    }

    private String bankToken(Backend.Call call) throws Backend.Refusal, JSONException {
        Backend.Session session = Backend.client(call);
        BankToken token = tokens.get(session.authToken);
        if (token == null) {
            throw new Backend.Refusal(404, null, "No bank verification token");
        }
        return state(token).toString();
    }

    private BankToken byString(Backend.Call call) throws Backend.Refusal {
        String string = call.query.get("token");
        for (BankToken token : tokens.values()) {
            if (token.tokenString.equals(string)) return token;
        }
        throw new Backend.Refusal(404, null, "No bank session " + string);
    }

    /** The bank's page that the browser opens: which bank, and what the user is asked to do there. */
    private String bankPage(Backend.Call call) throws Backend.Refusal, JSONException {
        BankToken token = byString(call);
        return new JSONObject().put("bank", token.bank).put("country", token.country)
                .put("done", token.indicator != null).toString();
    }

    /** The user finished at the bank ({"done": true}) or gave up ({"done": false}; one attempt fewer). */
    private String bankSessionDone(Backend.Call call) throws Backend.Refusal, JSONException {
        BankToken token = byString(call);
        if (call.json().optBoolean("done")) {
            token.indicator = "SUCCESS";
        } else {
            token.indicator = "FAILED";
            token.attemptsLeft--;
        }
        return new JSONObject().put("successIndicator", token.indicator).toString();
    }
}
