// Stand-in for the badge cloud server the badge SDK talks to: invitations, FIDO UAF registration, session challenge/JWT, session links, updates feed, credential delete, notification token; door readers look up a credential's registered keys. Started in the backend stand-in's JVM (BackendServer.start), loopback, address from the system property insidetesla.badgecloud (host:port, port 0 = any).
package com.mellarel.badgecloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BadgeCloudServer {
    private static final String SILENT_AAID = "0041#A003";
    private static BadgeCloudServer sInstance;
    private final HttpServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, JSONObject> mInvitations = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> mCredentials = new ConcurrentHashMap<>();
    private final Map<String, String> mChallenges = new ConcurrentHashMap<>();
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> mSaltoKeys = new ConcurrentHashMap<>();

    private BadgeCloudServer(InetSocketAddress address) throws java.io.IOException {
        mServer = HttpServer.create(address, 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts the server once, at the address of the insidetesla.badgecloud setting (default loopback, any port). */
    public static synchronized BadgeCloudServer start() throws java.io.IOException {
        if (sInstance == null) {
            String[] setting = System.getProperty("insidetesla.badgecloud", "").split(":");
            String host = setting[0].isEmpty() ? InetAddress.getLoopbackAddress().getHostName() : setting[0];
            int port = setting.length > 1 ? Integer.parseInt(setting[1]) : 0;
            sInstance = new BadgeCloudServer(new InetSocketAddress(host, port));
        }
        return sInstance;
    }

    public String baseUrl() {
        return "http://" + mServer.getAddress().getHostString() + ":" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        sInstance = null;
    }

    private String random(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Creates an invitation for a new credential of the facility, whose first update page brings the Salto keys issued for the user; returns the URL the SDK registers with. */
    public String createInvitation(int facilityId, String facilityName, boolean secondFactor, JSONArray saltoKeys) throws JSONException {
        String code = random(12);
        if (saltoKeys.length() > 0) mSaltoKeys.put(code, saltoKeys);
        mInvitations.put(code, new JSONObject().put("facilityId", facilityId).put("facilityName", facilityName)
                .put("credentialId", Base64.getEncoder().encodeToString(random(16).getBytes(StandardCharsets.US_ASCII)))
                .put("secondFactor", secondFactor));
        return baseUrl() + "/api/invitations/" + code;
    }

    /** Queues update items (e.g. "saltoKeys", "totpSecrets") for a credential's next update page. */
    public void queueUpdate(String credentialId, String section, JSONObject item) throws JSONException {
        JSONObject credential = mCredentials.get(credentialId);
        if (credential == null) throw new IllegalArgumentException("No credential " + credentialId);
        JSONObject pending = credential.optJSONObject("pending");
        if (pending == null) credential.put("pending", pending = new JSONObject());
        if (!pending.has(section)) pending.put(section, new JSONArray());
        pending.getJSONArray(section).put(item);
    }

    private JSONObject uafRequest(String op, JSONArray accepted) throws JSONException {
        String challenge = random(32);
        mChallenges.put(challenge, op);
        return new JSONObject().put("header", new JSONObject().put("upv", new JSONObject().put("major", 1).put("minor", 0))
                .put("op", op).put("appID", "").put("serverData", random(8)))
                .put("challenge", challenge).put("policy", new JSONObject().put("accepted", accepted));
    }

    private static JSONObject link(String href) throws JSONException {
        return new JSONObject().put("href", href);
    }

    private static String finalChallenge(JSONObject uafResponse) throws JSONException {
        String fc = new String(Base64.getUrlDecoder().decode(uafResponse.getString("fcParams")), StandardCharsets.UTF_8);
        return new JSONObject(fc).getString("challenge");
    }

    /** Finds a tag (AAID 0x2E0B, key id 0x2E09, public key 0x2E0C) in a UAF TLV assertion; returns its value base64url. */
    private static String tagOf(byte[] tlv, int wanted) {
        for (int i = 0; i + 4 <= tlv.length; ) {
            int tag = (tlv[i] & 0xFF) | (tlv[i + 1] & 0xFF) << 8, len = (tlv[i + 2] & 0xFF) | (tlv[i + 3] & 0xFF) << 8;
            if (tag == wanted) return Base64.getUrlEncoder().withoutPadding().encodeToString(java.util.Arrays.copyOfRange(tlv, i + 4, i + 4 + len));
            i += (tag & 0x1000) != 0 ? 4 : 4 + len;
        }
        return null;
    }

    private static String aaidOf(byte[] tlv) {
        String aaid = tagOf(tlv, 0x2E0B);
        return aaid == null ? null : new String(Base64.getUrlDecoder().decode(aaid), StandardCharsets.US_ASCII);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String[] path = ex.getRequestURI().getPath().replaceFirst("^/api/invitations/", "/invitations/").substring(1).split("/");
        String method = ex.getRequestMethod();
        JSONObject body = null;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            if (out.size() > 0) body = new JSONObject(out.toString("UTF-8"));
        } catch (JSONException e) {
            body = null;
        }
        int status = 404;
        JSONObject reply = null;
        try {
            if (path[0].equals("invitations") && path.length == 2 && mInvitations.containsKey(path[1])) {
                JSONObject inv = mInvitations.get(path[1]);
                if (inv.optBoolean("used")) {
                    status = 410;
                } else if (method.equals("GET")) {
                    // a silent authenticator for cloud sessions, and for a second-factor credential one that verifies the user at doors
                    JSONArray requests = new JSONArray();
                    for (int[] uvs : inv.getBoolean("secondFactor") ? new int[][]{{512}, {4, 2}} : new int[][]{{512}}) {
                        JSONArray accepted = new JSONArray();
                        for (int uv : uvs) {
                            accepted.put(new JSONArray().put(new JSONObject().put("userVerification", uv)
                                    .put("authenticationAlgorithms", new JSONArray().put(1)).put("assertionSchemes", new JSONArray().put("UAFV1TLV"))));
                        }
                        requests.put(new JSONArray().put(uafRequest("Reg", accepted).put("username", inv.getString("credentialId"))));
                    }
                    status = 200;
                    reply = new JSONObject(inv.toString()).put("register", link(baseUrl() + "/api/invitations/" + path[1]))
                            .put("registrationRequests", requests);
                } else if (method.equals("POST") && body != null) {
                    JSONArray responses = body.getJSONArray("registrationResponse");
                    JSONArray aaids = new JSONArray(), keys = new JSONArray();
                    for (int i = 0; i < responses.length(); i++) {
                        JSONObject uaf = responses.getJSONObject(i);
                        if (mChallenges.remove(finalChallenge(uaf)) != null) {
                            byte[] assertion = Base64.getUrlDecoder().decode(uaf.getJSONArray("assertions").getJSONObject(0).getString("assertion"));
                            aaids.put(aaidOf(assertion));
                            String fc = new String(Base64.getUrlDecoder().decode(uaf.getString("fcParams")), StandardCharsets.UTF_8);
                            keys.put(new JSONObject().put("aaid", aaidOf(assertion)).put("keyId", tagOf(assertion, 0x2E09))
                                    .put("publicKey", tagOf(assertion, 0x2E0C)).put("appID", new JSONObject(fc).getString("appID")));
                        }
                    }
                    if (aaids.length() != responses.length()) {
                        status = 400;
                    } else {
                        String id = random(12);
                        inv.put("used", true);
                        mCredentials.put(id, new JSONObject().put("credentialId", inv.getString("credentialId"))
                                .put("facilityId", inv.getInt("facilityId")).put("keys", keys).put("aaids", aaids).put("e2eKey", body.optString("e2eKey")).put("updatesServed", 0)
                                .put("pending", mSaltoKeys.containsKey(path[1]) ? new JSONObject().put("saltoKeys", mSaltoKeys.remove(path[1])) : null));
                        status = 200;
                        reply = new JSONObject().put("session", link(baseUrl() + "/sessions/" + id)).put("extra", new JSONObject());
                    }
                }
            } else if (path[0].equals("facilities") && path.length == 4 && path[2].equals("credentials") && method.equals("GET")) {
                // a door reader of the facility asks for the keys registered for the user id a phone presented (hex)
                for (JSONObject credential : mCredentials.values()) {
                    if (credential.getInt("facilityId") == Integer.parseInt(path[1])
                            && hex(Base64.getDecoder().decode(credential.getString("credentialId"))).equals(path[3])) {
                        status = 200;
                        reply = new JSONObject().put("keys", credential.getJSONArray("keys"));
                    }
                }
            } else if (path[0].equals("sessions") && path.length >= 2 && mCredentials.containsKey(path[1])) {
                String id = path[1];
                JSONObject credential = mCredentials.get(id);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                boolean authorised = auth != null && id.equals(mTokens.get(auth.replaceFirst("(?i)^bearer ", "")));
                String base = baseUrl() + "/sessions/" + id;
                if (path.length == 3 && path[2].equals("authenticate") && method.equals("POST") && body != null) {
                    JSONObject uaf = body.getJSONArray("authenticationResponse").getJSONObject(0);
                    if (mChallenges.remove(finalChallenge(uaf)) == null) {
                        status = 401;
                    } else {
                        String token = random(24);
                        mTokens.put(token, id);
                        status = 200;
                        reply = new JSONObject().put("token", token);
                    }
                } else if (!authorised) {
                    // the silent authenticator, or with isSecondFactor=true the one that verifies the user
                    JSONArray aaids = credential.getJSONArray("aaids");
                    boolean secondFactor = String.valueOf(ex.getRequestURI().getQuery()).contains("isSecondFactor=true");
                    String aaid = aaids.getString(0);
                    for (int i = 0; i < aaids.length(); i++) if (SILENT_AAID.equals(aaids.getString(i)) != secondFactor) aaid = aaids.getString(i);
                    status = 401;
                    reply = new JSONObject().put("authenticate", link(base + "/authenticate")).put("authenticateRequests", new JSONArray()
                            .put(uafRequest("Auth", new JSONArray().put(new JSONArray().put(new JSONObject().put("aaid", new JSONArray().put(aaid)))))));
                } else if (path.length == 2 && method.equals("GET")) {
                    status = 200;
                    reply = new JSONObject().put("delete", link(base)).put("updates", link(base + "/updates"))
                            .put("notificationToken", link(base + "/notificationToken"));
                } else if (path.length == 2 && method.equals("DELETE")) {
                    mCredentials.remove(id);
                    mTokens.values().removeIf(id::equals);
                    status = 204;
                } else if (path.length == 3 && path[2].equals("notificationToken") && method.equals("POST")) {
                    credential.put("notificationToken", body != null ? body.optString("token") : null);
                    status = 204;
                } else if (path.length == 3 && path[2].equals("updates") && method.equals("GET")) {
                    JSONObject pending = credential.optJSONObject("pending");
                    credential.remove("pending");
                    reply = pending != null ? pending : new JSONObject();
                    reply.put("next", link(base + "/updates"));
                    status = 200;
                }
            }
        } catch (RuntimeException | JSONException e) {
            status = 400;
            reply = null;
        }
        byte[] bytes = reply != null ? reply.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, status == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
