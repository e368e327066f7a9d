// Stand-in for the Salto JustIN Mobile SDK (com.saltosystems.justinmobile.sdk): a mobile key, given as hex.
package com.saltosystems.justinmobile.sdk.model;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;

public class MobileKey {
    private final byte[] mData;

    public MobileKey(String value) throws JustinException {
        if (value == null || value.isEmpty() || value.length() % 2 != 0 || !value.matches("[0-9A-Fa-f]+")) {
            throw new JustinException("Invalid mobile key");
        }
        mData = new byte[value.length() / 2];
        for (int i = 0; i < mData.length; i++) {
            mData[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public byte[] getData() {
        return mData.clone();
    }
}
