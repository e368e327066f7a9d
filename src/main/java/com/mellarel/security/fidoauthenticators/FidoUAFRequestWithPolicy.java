/*
 * Adds a policy to request parsing and uses it to narrow the authenticators down to one. The
 * constructor parses the shared header first, then the policy object. evaluatePolicy filters the
 * discovered authenticators, and getChosenAuthenticator turns the survivors into a single choice,
 * asking the user through a dialog when more than one remains.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

abstract class FidoUAFRequestWithPolicy extends FidoUAFRequest {
    final FidoUAFPolicy policy;

    FidoUAFRequestWithPolicy(JSONWrapper json) throws FidoUAFException {
        super(json);
        JSONWrapper policyJson = json.get("policy");
        policyJson.asJsonObject();
        this.policy = new FidoUAFPolicy(policyJson);
    }

    /**
     * Delegates filtering to the parsed policy; its result is the list getChosenAuthenticator
     * expects.
     */
    List<FidoAuthenticatorMetadata> evaluatePolicy(List<FidoAuthenticatorMetadata> authenticators) {
        return policy.evaluate(authenticators);
    }

    /**
     * Emits the lone candidate without any UI when exactly one remains. Otherwise it sorts
     * candidates into silent, fingerprint and passcode slots and shows a non-cancelable dialog
     * with one button per filled slot, emitting the clicked candidate and then completing.
     */
    Observable<FidoAuthenticatorMetadata> getChosenAuthenticator(List<FidoAuthenticatorMetadata> validAuth, Context context) {
        if (validAuth.size() == 1) {
            return Observable.just(validAuth.get(0));
        }
        //need to choose an authenticator because more than one can match the policy


        FidoAuthenticatorMetadata tempBufferToStorePotentialSilent = null;
        FidoAuthenticatorMetadata tempBufferToStorePotentialBio = null;
        FidoAuthenticatorMetadata tempBufferToStorePotentialPassword = null;
        // Checks run in the order none, fingerprint, passcode, so a candidate listing both none
        // and fingerprint goes to the silent slot only. A candidate with none of the three is
        // ignored, and a later candidate of the same kind replaces an earlier one; for example,
        // [fingerprint A, passcode B, fingerprint C] leaves C and B.
        for (FidoAuthenticatorMetadata candidate : validAuth) {
            if (candidate.userVerification.contains(FidoUserVerify.USER_VERIFY_NONE)) {
                tempBufferToStorePotentialSilent = candidate;
            } else if (candidate.userVerification.contains(FidoUserVerify.USER_VERIFY_FINGERPRINT)) {
                tempBufferToStorePotentialBio = candidate;
            } else if (candidate.userVerification.contains(FidoUserVerify.USER_VERIFY_PASSCODE)) {
                tempBufferToStorePotentialPassword = candidate;
            }
        }

        final FidoAuthenticatorMetadata finalPreviousBestPassword = tempBufferToStorePotentialPassword;
        final FidoAuthenticatorMetadata finalPreviousBestBio = tempBufferToStorePotentialBio;
        final FidoAuthenticatorMetadata finalPreviousBestSilent = tempBufferToStorePotentialSilent;
        // Also reached for an empty list, because the loop then fills no slot.
        if (finalPreviousBestBio == null && finalPreviousBestPassword == null && finalPreviousBestSilent == null) {
            return Observable.error(new FidoUAFException(FidoUAFErrorCode.NO_SUITABLE_AUTHENTICATOR, "No authenticator matches the policy"));
        }

        // Nothing is built or shown until a subscriber arrives, and the dialog is created on the
        // subscribing thread with the given Context.
        return Observable.create(new Observable.OnSubscribe<FidoAuthenticatorMetadata>() {
            @Override
            public void call(final Subscriber<? super FidoAuthenticatorMetadata> subscriber) {
                AlertDialog.Builder authTypeChooserDialog = new AlertDialog.Builder(context)
                        .setTitle("Select Auth Type")
                        .setMessage("Select authenticator type")
                        .setCancelable(false);

                // Each type has a fixed button: fingerprint is positive, passcode is negative and
                // silent is neutral. An empty slot leaves its button off the dialog.
                if (finalPreviousBestBio != null) {
                    authTypeChooserDialog.setPositiveButton("Fingerprint", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            subscriber.onNext(finalPreviousBestBio);
                            subscriber.onCompleted();
                        }
                    });
                }
                if (finalPreviousBestPassword != null) {
                    authTypeChooserDialog.setNegativeButton("Passcode", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            subscriber.onNext(finalPreviousBestPassword);
                            subscriber.onCompleted();
                        }
                    });
                }
                if (finalPreviousBestSilent != null) {
                    authTypeChooserDialog.setNeutralButton("Silent", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            subscriber.onNext(finalPreviousBestSilent);
                            subscriber.onCompleted();
                        }
                    });
                }
                authTypeChooserDialog.show();
            }
        });
    }
}
