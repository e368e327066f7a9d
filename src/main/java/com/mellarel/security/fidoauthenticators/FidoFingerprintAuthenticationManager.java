/*
 * Shows a fingerprint dialog, runs the platform fingerprint scan and turns its callbacks into one
 * PublishSubject that callers observe. The constructor looks up FingerprintManager and wires the
 * dialog's cancel action to stop the scan and report a user-cancelled error. Both authenticate
 * overloads check hardware and enrolment, show the dialog, start the scan with the shared
 * CancellationSignal and return the subject at once. The inner listener then updates the dialog
 * and either ends the subject or leaves the scan running.
 */
package com.mellarel.security.fidoauthenticators;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;

import java.security.Signature;

import rx.Observable;
import rx.subjects.PublishSubject;

class FidoFingerprintAuthenticationManager {

	private final Activity mActivity;
	private final FingerprintManager mFingerprintManager;
	private final FingerprintAuthenticationListener mFingerprintListener = new FingerprintAuthenticationListener();
	/**
	 * Shared by both authenticate overloads and the dialog's cancel listener, which stops the
	 * running scan through it.
	 */
	private final CancellationSignal mCancel = new CancellationSignal();
	private final FidoFingerprintAuthenticationDialog mFingerprintDialog = new FidoFingerprintAuthenticationDialog();
	private final String FRAGMENT_TAG = FidoFingerprintAuthenticationDialog.class.getName();
	/**
	 * The single result stream returned by both overloads. It emits one null and completes on
	 * success, or errors on cancel or lockout. A PublishSubject only delivers to subscribers
	 * present at emission time.
	 */
	private final PublishSubject<Void> mOnAuthenticationResult = PublishSubject.create();

	FidoFingerprintAuthenticationManager(Activity activity, String title, String description) {
		FingerprintManager fingerprintManager = (FingerprintManager)activity.getSystemService(
				Context.FINGERPRINT_SERVICE);
		// Fails fast here so canAuthenticate never dereferences a null manager.
		if (fingerprintManager == null) {
			throw new FatalError("getSystemService(Context.FINGERPRINT_SERVICE) returned null!");
		}

		mActivity = activity;
		mFingerprintManager = fingerprintManager;

		mFingerprintDialog.title = title;
		mFingerprintDialog.description = description;
		// Cancel order: stop the scan, close the dialog, then report UAF_ASM_STATUS_USER_CANCELLED
		// to the subscriber.
		mFingerprintDialog.cancelledListener = new FidoFingerprintAuthenticationCancelledListener() {

			@Override
			public void onCancel(View nextFocus) {
				mCancel.cancel();
				mFingerprintDialog.dismiss();
				mOnAuthenticationResult.onError(new FidoAuthenticationException("Cancelled",
						FidoASMStatusCode.UAF_ASM_STATUS_USER_CANCELLED));
				mOnAuthenticationResult.onCompleted();
			}
		};
	}

	boolean canAuthenticate() {
		// Both checks are needed: hardware present and at least one enrolled fingerprint.
		return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
	}

	Observable<Void> authenticate(Signature signature) {
		if (!canAuthenticate()) {
			throw new FatalError("No fingerprint hardware or no enrolled fingerprints");
		}
		// Binds the scan to the caller's Signature, so the signing step that follows a match uses
		// this same object.
		FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(signature);
		mFingerprintDialog.show(mActivity.getFragmentManager(), FRAGMENT_TAG);
		mFingerprintManager.authenticate(cryptoObject, mCancel, 0, mFingerprintListener, null);
		return mOnAuthenticationResult;
	}

	/**
	 * Same flow without a CryptoObject, so a success only proves a finger match.
	 */
	Observable<Void> authenticate() {
		if (!canAuthenticate()) {
			throw new FatalError("No fingerprint hardware or no enrolled fingerprints");
		}

		mFingerprintDialog.show(mActivity.getFragmentManager(), FRAGMENT_TAG);
		mFingerprintManager.authenticate(null, mCancel, 0, mFingerprintListener, null);
		return mOnAuthenticationResult;
	}

	class FingerprintAuthenticationListener extends FingerprintManager.AuthenticationCallback {

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			mFingerprintDialog.showMessage(mActivity.getString(R.string.ggl_fingerprint_success));
			mFingerprintDialog.showSuccessIcon();

			mOnAuthenticationResult.onNext(null);
			mOnAuthenticationResult.onCompleted();
		}

		@Override
		public void onAuthenticationFailed() {
			mFingerprintDialog.showMessage(mActivity.getString(R.string.ggl_fingerprint_try_again));
			mFingerprintDialog.showFailureIcon();
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			mFingerprintDialog.showMessage(helpString != null ? helpString.toString() : "Unknown");
		}

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			// Not being granted access can happen when the user has too many failed attempts. In that case, this is
			// a real error, not something they can try again.
			if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
					|| errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
				// Only lockout errors terminate the subject. Every other error code is just shown
				// in the dialog.
				mOnAuthenticationResult.onError(
						new FidoASMException("User locked out", FidoASMStatusCode.UAF_ASM_STATUS_USER_LOCKOUT, null));
			} else {
				mFingerprintDialog.showFailureIcon();
				mFingerprintDialog.showMessage(errString != null ? errString.toString() : "Unknown");
			}
		}
	}


}
