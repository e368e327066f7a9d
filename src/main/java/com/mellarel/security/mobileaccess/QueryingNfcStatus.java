/*
 * Reports NFC capability and enabled state by querying the system NFC service on every call,
 * without caching.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

class QueryingNfcStatus implements NfcStatus {
    private final Context mContext;

    public QueryingNfcStatus(Context context) {
        mContext = context;
    }

    @Override
    public boolean isNfcCapable() {
        NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
        // Capable means a default adapter exists, even if NFC is switched off; a missing NFC
        // service counts as not capable.
        return nfcManager != null && nfcManager.getDefaultAdapter() != null;
    }

    @Override
    public boolean isNfcCapableAndEnabled() {
        NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
        if (nfcManager == null) {
            return false;
        }
        NfcAdapter adapter = nfcManager.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
