/*
 * Callback invoked when the user presses cancel on the fingerprint dialog.
 */
package com.mellarel.security.fidoauthenticators;

import android.view.View;

interface FidoFingerprintAuthenticationCancelledListener {
    void onCancel(View view);
}
