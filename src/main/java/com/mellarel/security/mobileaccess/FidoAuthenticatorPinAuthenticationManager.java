/*
 * Asks the user for a numeric PIN in a dialog and either stores it or checks it for one facility.
 * register and authenticate both go through askPin, whose Observable shows a new dialog on each
 * subscription. Registration saves a random salt and the PBKDF2 hash of the PIN in private shared
 * preferences under "<facilityId>/salt" and "<facilityId>/hash". Authentication recomputes the
 * hash with the stored salt and compares the result with the stored hash.
 */
package com.mellarel.security.mobileaccess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import rx.Observable;
import rx.Subscriber;

/**
 * An app PIN per facility: registration asks for a new PIN and keeps its salted PBKDF2 hash;
 * authentication asks for the PIN and checks it against that hash.
 */
class FidoAuthenticatorPinAuthenticationManager {
    private static final String PREFERENCES = "com.mellarel.security.mobileaccess.standalonepin";
    private final Activity mActivity;
    private final String mTitle;
    private final String mDescription;
    private final SharedPreferences mPreferences;
    private final String mFacilityId;

    FidoAuthenticatorPinAuthenticationManager(Activity activity, String title, String description, String facilityId) {
        mActivity = activity;
        mTitle = title;
        mDescription = description;
        mFacilityId = facilityId;
        mPreferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    boolean canRegister() { return true; }

    /**
     * True only after a registration for this facility has stored its hash. Registering again
     * overwrites both the salt and the hash.
     */
    boolean canAuthenticate() { return mPreferences.contains(mFacilityId + "/hash"); }

    Observable<Void> register() {
        return askPin(true);
    }

    Observable<Void> authenticate() {
        return askPin(false);
    }

    /**
     * Static, so the entries can be removed with only a Context. It edits the same preferences
     * file and keys that askPin writes.
     */
    static void deregister(String facilityId, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove(facilityId + "/hash").remove(facilityId + "/salt").apply();
    }

    /**
     * PBKDF2 with HMAC-SHA256, 1000 iterations and a 256-bit output gives 32 bytes. The same PIN
     * and salt always give the same bytes, which the authentication check relies on.
     */
    private static byte[] hash(String pin, byte[] salt) throws Exception {
        return SecretKeyFactory.getInstance("PBKDF2withHmacSHA256")
                .generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 1000, 256)).getEncoded();
    }

    private Observable<Void> askPin(final boolean isNew) {
        // Nothing happens until subscription. The dialog is built inside call, so subscribe on the
        // UI thread.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                final EditText input = new EditText(mActivity);
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                // Cancelling the dialog, for example with back, ends the stream with a CANCELED
                // error. The dialog has no negative button.
                new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mDescription).setView(input)
                        .setOnCancelListener(d -> subscriber.onError(new FidoAuthenticationException("PIN cancelled", FidoResult.CANCELED)))
                        .setPositiveButton(android.R.string.ok, (d, w) -> {
                            try {
                                String pin = input.getText().toString();
                                // Registration takes the entered PIN as it is and saves a fresh
                                // 16-byte salt with its hash, both as Base64.
                                if (isNew) {
                                    byte[] salt = new byte[16];
                                    new SecureRandom().nextBytes(salt);
                                    mPreferences.edit().putString(mFacilityId + "/salt", Util.encodeBase64(salt))
                                            .putString(mFacilityId + "/hash", Util.encodeBase64(hash(pin, salt))).apply();
                                } else if (!Arrays.equals(hash(pin, Util.decodeBase64(mPreferences.getString(mFacilityId + "/salt", ""))),
                                        Util.decodeBase64(mPreferences.getString(mFacilityId + "/hash", "")))) {
                                    // A mismatch ends the stream with FAILURE and returns before
                                    // onNext. Exceptions from hashing or decoding reach the catch
                                    // below instead.
                                    subscriber.onError(new FidoAuthenticationException("Incorrect PIN", FidoResult.FAILURE));
                                    return;
                                }
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }).show();
            }
        });
    }
}
