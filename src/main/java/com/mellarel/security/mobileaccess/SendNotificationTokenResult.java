package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * A SendNotificationTokenResult is either a {@link com.mellarel.security.mobileaccess.SendNotificationTokenResult.Success} or
 * {@link com.mellarel.security.mobileaccess.SendNotificationTokenResult.Failure}.
 */
public abstract class SendNotificationTokenResult {

    /**
     * The package-private constructor limits subclasses to Success and Failure in this package.
     */
    SendNotificationTokenResult() {}

    /**
     * The notification (push) token has been successfully delivered to the server.
     */
    public static class Success extends SendNotificationTokenResult {

        /**
         * The Mobile Credentials that are associated with the push tokens that were sent.
         */
        public final List<MobileCredential> mobileCredentials;

        /**
         * Stores the list reference as passed, so later changes to it show through.
         */
        Success(List<MobileCredential> mobileCredentials) {
            this.mobileCredentials = mobileCredentials;
        }
    }

    /**
     * The notification (push) token failed to be sent to the server.
     */
    public static class Failure extends SendNotificationTokenResult {

        /**
         * The reason that the notification (push) token could not be sent.
         */
        public final Throwable error;

        /**
         * Holds the failure cause that was passed in.
         */
        Failure(Throwable error) {
            this.error = error;
        }
    }
}
