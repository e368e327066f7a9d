/*
 * Pairs a peripheral handle with the authentication request it serves. The connect reason is read
 * from the request, so a null request fails there.
 */
package com.mellarel.security.mobileaccess;

/**
 * One connection attempt: the reader and the request it is for.
 */
class BluetoothConnectionTransaction {
    private final PeripheralHandle mHandle;
    private final AuthenticationRequest mRequest;

    BluetoothConnectionTransaction(PeripheralHandle handle, AuthenticationRequest request) {
        mHandle = handle;
        mRequest = request;
    }

    PeripheralHandle getHandle() {
        return mHandle;
    }

    AuthenticationRequest getRequest() {
        return mRequest;
    }

    ConnectReason getConnectReason() {
        return mRequest.getConnectReason();
    }
}
