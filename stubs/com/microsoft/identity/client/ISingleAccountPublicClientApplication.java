// Stand-in for MSAL's ISingleAccountPublicClientApplication: the single-account client the app signs in with.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

/**
 * MSAL's interface declares more calls, such as acquireTokenSilent; only these ones are imitated.
 */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signIn(Activity activity, String loginHint, String[] scopes, Prompt prompt, AuthenticationCallback callback);

    void signInAgain(Activity activity, String[] scopes, Prompt prompt, AuthenticationCallback callback);

    void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback);

    void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
