// Stand-in for MSAL's PublicClientApplication (single-account client from the raw auth config; signs in the account typed at SignInActivity, issues an unsigned JWT access token expiring in 1 hour, keeps account and token in SharedPreferences, calls back on the main looper).
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static PublicClientApplication pendingApp;
    private static String[] pendingScopes;
    private static AuthenticationCallback pendingCallback;

    private final String clientId;
    private final SharedPreferences prefs;
    private IAccount lastSeen;

    private PublicClientApplication(Context context, int configFileResourceId) throws MsalClientException {
        Context appContext = context.getApplicationContext();
        try (InputStream in = appContext.getResources().openRawResource(configFileResourceId)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            clientId = config.getString("client_id");
            // Only client_id and account_mode are read from the configuration; MSAL also uses
            // other entries, such as the redirect URI and authorities, which this stub ignores.
            if (!"SINGLE".equalsIgnoreCase(config.optString("account_mode"))) {
                throw new MsalClientException("single_account_mode_not_set", "The configuration's account_mode is not SINGLE.");
            }
        } catch (MsalClientException e) {
            throw e;
        } catch (Exception e) {
            throw new MsalClientException("invalid_configuration", "Cannot read the auth configuration: " + e.getMessage());
        }
        prefs = appContext.getSharedPreferences("msal." + clientId, Context.MODE_PRIVATE);
        lastSeen = currentAccount();
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        try {
            PublicClientApplication app = new PublicClientApplication(context, configFileResourceId);
            post(() -> listener.onCreated(app));
        } catch (MsalClientException e) {
            post(() -> listener.onError(e));
        }
    }

    public static ISingleAccountPublicClientApplication createSingleAccountPublicClientApplication(Context context, int configFileResourceId)
            throws InterruptedException, MsalException {
        return new PublicClientApplication(context, configFileResourceId);
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount current = currentAccount();
        IAccount prior = lastSeen;
        lastSeen = current;
        post(() -> {
            if (prior != null && (current == null || !prior.getId().equals(current.getId()))) {
                callback.onAccountChanged(prior, current);
            }
            callback.onAccountLoaded(current);
        });
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        if (currentAccount() != null) {
            fail(callback, new MsalClientException("invalid_parameter", "An account is already signed in."));
            return;
        }
        // The prompt argument is ignored in this stub, whereas MSAL passes it on to the sign-in
        // page.
        interactive(activity, loginHint, false, scopes, callback);
    }

    @Override
    public void signInAgain(Activity activity, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        IAccount current = currentAccount();
        if (current == null) {
            fail(callback, noAccount());
            return;
        }
        interactive(activity, current.getUsername(), true, scopes, callback);
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        IAccount current = currentAccount();
        interactive(activity, current == null ? null : current.getUsername(), current != null, scopes, callback);
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        IAccount current = currentAccount();
        if (current == null) {
            fail(callback, noAccount());
        } else if (System.currentTimeMillis() >= prefs.getLong("expiresOn", 0)) {
            fail(callback, new MsalUiRequiredException("token_expired", "The access token has expired; sign in again."));
        } else {
            Result result = new Result(prefs.getString("token", null), new Date(prefs.getLong("expiresOn", 0)));
            post(() -> callback.onSuccess(result));
        }
    }

    @Override
    public void signOut(SignOutCallback callback) {
        if (currentAccount() == null) {
            post(() -> callback.onError(noAccount()));
            return;
        }
        prefs.edit().clear().apply();
        post(callback::onSignOut);
    }

    private IAccount currentAccount() {
        String id = prefs.getString("id", null);
        return id == null ? null : new Account(id, prefs.getString("username", null));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static MsalClientException noAccount() {
        return new MsalClientException("no_current_account", "No account is signed in.");
    }

    private static void fail(SilentAuthenticationCallback callback, MsalException exception) {
        post(() -> callback.onError(exception));
    }

    private void interactive(Activity activity, String loginHint, boolean accountFixed, String[] scopes, AuthenticationCallback callback) {
        if (activity == null) {
            fail(callback, new MsalClientException("invalid_parameter", "An activity is required to sign in interactively."));
            return;
        }
        pendingApp = this;
        pendingScopes = scopes;
        pendingCallback = callback;
        // Interactive sign-in opens this stub's SignInActivity, not a browser or broker as in
        // MSAL.
        activity.startActivity(new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_LOGIN_HINT, loginHint)
                .putExtra(SignInActivity.EXTRA_ACCOUNT_FIXED, accountFixed));
    }

    /** Called by SignInActivity: username null = cancelled. */
    static void completeInteractive(String username) {
        PublicClientApplication app = pendingApp;
        AuthenticationCallback callback = pendingCallback;
        String[] scopes = pendingScopes;
        pendingApp = null;
        pendingCallback = null;
        pendingScopes = null;
        if (callback == null) {
            return;
        }
        if (username == null) {
            post(callback::onCancel);
        } else if (username.trim().isEmpty()) {
            fail(callback, new MsalClientException("invalid_parameter", "Enter the account to sign in."));
        } else {
            post(() -> callback.onSuccess(app.issue(username.trim(), scopes)));
        }
    }

    private Result issue(String username, String[] scopes) {
        // The account id is a name-based UUID of the lower-cased username, so the same name always
        // yields the same id; MSAL takes the id from the identity platform.
        String id = UUID.nameUUIDFromBytes(username.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        long now = System.currentTimeMillis();
        long expiresOn = now + TOKEN_LIFETIME_MS;
        String token;
        try {
            JSONObject claims = new JSONObject().put("aud", clientId).put("oid", id).put("upn", username)
                    .put("preferred_username", username).put("scp", String.join(" ", scopes))
                    .put("iat", now / 1000).put("exp", expiresOn / 1000).put("jti", UUID.randomUUID().toString());
            // The access token is an unsigned JWT (alg none) built on the device; MSAL returns
            // tokens issued by the identity platform.
            token = base64Url("{\"typ\":\"JWT\",\"alg\":\"none\"}") + "." + base64Url(claims.toString()) + ".";
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("id", id).putString("username", username).putString("token", token)
                .putLong("expiresOn", expiresOn).apply();
        return new Result(token, new Date(expiresOn));
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static final class Account implements IAccount {
        private final String id;
        private final String username;

        Account(String id, String username) {
            this.id = id;
            this.username = username;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getUsername() {
            return username;
        }
    }

    private static final class Result implements IAuthenticationResult {
        private final String accessToken;
        private final Date expiresOn;

        Result(String accessToken, Date expiresOn) {
            this.accessToken = accessToken;
            this.expiresOn = expiresOn;
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        @Override
        public Date getExpiresOn() {
            return expiresOn;
        }
    }
}
