/*
 * Wraps a single-account public client from the identity library so that an activity can load the
 * signed-in account, sign in, sign in again, sign out and fetch tokens, and it reports each
 * outcome through one MsalServiceListener. The constructor only starts creating the client, which
 * happens asynchronously. Every account and token method does nothing until onCreated has stored
 * the client, so callers should wait for onApplicationCreated before using them. The
 * isInteractiveInProgress flag is set by signIn and signInAgain and cleared in each of their
 * callbacks. While it is set, the silent-token methods do not start a request, and the listener
 * variant also drops results that arrive.
 */
package com.ixvivik.insidetesla.service;

import android.app.Activity;
import android.widget.Toast;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;

public class MsalService {

    /**
     * Null until asynchronous creation succeeds, and it stays null if creation fails. In that case
     * every method guarded on it returns without doing anything or reporting anything.
     */
    private ISingleAccountPublicClientApplication clientApp;
    /**
     * Parent activity for the interactive prompts started by acquireTokenInteractively, signIn and
     * signInAgain.
     */
    private final Activity activity;
    /**
     * May be null. Creation errors then fall back to a toast, and the listener-based methods do
     * nothing.
     */
    private final MsalServiceListener serviceListener;
    /**
     * The same scopes are requested by every sign-in and token call in this class.
     */
    private final String[] scopesArray;
    /**
     * Raw resource ID of the client configuration. It is fixed at construction, so switching
     * environment needs a new instance.
     */
    private final int configId;

    /**
     * True from the start of signIn or signInAgain until that call's callback fires. Only those
     * callbacks clear it; acquireTokenInteractively never touches it.
     */
    private boolean isInteractiveInProgress = false;

    /**
     * Returns before the client exists. The client arrives later on the library's creation
     * callback.
     */
    public MsalService(Activity activity, MsalServiceListener serviceListener) {
        this.activity = activity;
        this.serviceListener = serviceListener;
        scopesArray = new String[]{ "api://YOUR_APP_ID/access_as_user", "api://YOUR_APP_ID/hros-prod" };

        // The environment is read once here: production configuration when SessionHelper.isProd is
        // true, otherwise the non-production one.
        if (SessionHelper.isProd()) {
            //Production
            configId = R.raw.auth_config_single_account_prd;
        } else {
            //Non-prod
            configId = R.raw.auth_config_single_account_dev;
        }

        PublicClientApplication.createSingleAccountPublicClientApplication(
                App.getAppContext(),
                configId,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {

                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // The client is stored before the listener is notified, so the listener
                        // can call loadAccount or signIn from onApplicationCreated and the null
                        // guard passes.
                        clientApp = application;
                        if (serviceListener != null) {
                            serviceListener.onApplicationCreated(application);
                        }
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // The client stays null after this. With a listener the error goes to
                        // onCreateError; without one the user sees the generic toast from
                        // showToastError.
                        if (serviceListener != null) {
                            serviceListener.onCreateError(exception);
                        } else {
                            showToastError(exception);
                        }
                    }
                });
    }

    private ISingleAccountPublicClientApplication createClientApp() {
        try {
            return PublicClientApplication.createSingleAccountPublicClientApplication(App.getAppContext(), configId);
        } catch (InterruptedException | MsalException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lets callers check whether a sign-in prompt is open before they start their own token work.
     */
    public boolean isInteractiveInProgress() {
        return isInteractiveInProgress;
    }

    /**
     * Asynchronously reads the cached account and routes the result to one of the listener's three
     * account callbacks. It does nothing if either the client or the listener is null.
     */
    public void loadAccount() {
        if (clientApp != null && serviceListener != null) {
            clientApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
                @Override
                public void onAccountLoaded(IAccount activeAccount) {
                    serviceListener.onAccountLoaded(activeAccount);
                }

                @Override
                public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                    serviceListener.onAccountChanged(priorAccount, currentAccount);
                }

                @Override
                public void onError(MsalException exception) {
                    serviceListener.onAccountError(exception);
                }
            });
        }
    }

    /**
     * Runs an interactive token request using the caller's callback. Unlike signIn, it does not
     * set isInteractiveInProgress, so silent requests are not held back while this prompt is open.
     */
    public void acquireTokenInteractively(AuthenticationCallback callback) {
        if (clientApp != null && callback != null) {
            clientApp.acquireToken(activity, scopesArray, callback);
        }
    }

    /**
     * Silent request whose result goes to the listener. It is skipped entirely while a sign-in
     * prompt is open.
     */
    public void acquireTokenSilently() {
        if (clientApp != null && serviceListener != null) {
            if (isInteractiveInProgress) {
                return;
            }

            // The flag is checked again in both callbacks. For example, a silent call started just
            // before signIn may finish while the prompt is showing; its success or error is then
            // discarded instead of reaching the listener.
            clientApp.acquireTokenSilentAsync(scopesArray, "https://login.microsoftonline.com/YOUR_TENANT_ID", new SilentAuthenticationCallback() {
                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    if (isInteractiveInProgress) {
                        return;
                    }

                    serviceListener.onSilentTokenSuccess(authenticationResult);
                }

                @Override
                public void onError(MsalException exception) {
                    if (isInteractiveInProgress) {
                        return;
                    }

                    serviceListener.onSilentTokenError(exception);
                }
            });
        }
    }

    /**
     * Caller-callback variant of the silent request. The flag is checked only before starting, so
     * a result that arrives during a later sign-in prompt is still delivered to the callback.
     */
    public void acquireTokenSilently(SilentAuthenticationCallback callback) {
        if (clientApp != null && callback != null) {
            if (isInteractiveInProgress) {
                return;
            }

            clientApp.acquireTokenSilentAsync(scopesArray, "https://login.microsoftonline.com/YOUR_TENANT_ID", callback);
        }
    }

    /**
     * The flag is set before the prompt opens so that silent requests are suppressed meanwhile.
     * Prompt.LOGIN makes the user enter credentials, and the login hint is passed as null.
     */
    public void signIn() {
        if (clientApp != null && serviceListener != null) {
            isInteractiveInProgress = true;
            clientApp.signIn(activity, null, scopesArray, Prompt.LOGIN, new AuthenticationCallback() {
                @Override
                public void onCancel() {
                    // Each of the three callbacks clears the flag before notifying, so the
                    // listener can start a silent token request straight away and it will not be
                    // skipped.
                    isInteractiveInProgress = false;
                    serviceListener.onSignInCancel();
                }

                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    isInteractiveInProgress = false;
                    serviceListener.onSignInSuccess(authenticationResult);
                }

                @Override
                public void onError(MsalException exception) {
                    isInteractiveInProgress = false;
                    serviceListener.onSignInError(exception);
                }
            });
        }
    }

    /**
     * Same flag handling as signIn, but it calls the library's signInAgain. It reports through the
     * same onSignIn listener methods, so the listener cannot tell which call produced the result.
     */
    public void signInAgain() {
        if (clientApp != null && serviceListener != null) {
            isInteractiveInProgress = true;
            clientApp.signInAgain(activity, scopesArray, Prompt.LOGIN, new AuthenticationCallback() {
                @Override
                public void onCancel() {
                    isInteractiveInProgress = false;
                    serviceListener.onSignInCancel();
                }

                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    isInteractiveInProgress = false;
                    serviceListener.onSignInSuccess(authenticationResult);
                }

                @Override
                public void onError(MsalException exception) {
                    isInteractiveInProgress = false;
                    serviceListener.onSignInError(exception);
                }
            });
        }
    }

    /**
     * Signs out without touching the interactive flag. Success and failure go to the listener's
     * sign-out callbacks.
     */
    public void signOut() {
        if (clientApp != null && serviceListener != null) {
            clientApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    serviceListener.onSignOutSuccess();
                }

                @Override
                public void onError(MsalException exception) {
                    serviceListener.onSignOutError(exception);
                }
            });
        }
    }

    /**
     * Logs the exception first, then shows a generic long toast. The toast uses the application
     * context rather than the stored activity.
     */
    public void showToastError(MsalException exception) {
        ConfigHelper.logException(exception, "MsalService:openToast", "Open Toast failure");
        Toast.makeText(App.getAppContext(), "There was a problem retrieving data. Please try again later.", Toast.LENGTH_LONG).show();
    }

    /**
     * A single callback surface for all asynchronous outcomes of this class. Implementers must
     * provide all twelve methods.
     */
    public interface MsalServiceListener {
        void onApplicationCreated(ISingleAccountPublicClientApplication application);
        void onCreateError(MsalException exception);
        void onAccountLoaded(IAccount account);
        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);
        void onAccountError(MsalException exception);
        void onSilentTokenSuccess(IAuthenticationResult authenticationResult);
        void onSilentTokenError(MsalException exception);
        void onSignInSuccess(IAuthenticationResult authenticationResult);
        void onSignInError(MsalException exception);
        void onSignInCancel();
        void onSignOutSuccess();
        void onSignOutError(MsalException exception);
    }
}
