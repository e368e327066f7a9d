package com.mellarel.security.mobileaccess;

/**
 * What a connection to a reader was opened for: the reason, the action to perform and the
 * reader's advertised parameters.
 */
class AssociatedConnectionData {
    private final ConnectReason mConnectReason;
    private final ReaderAction mConnectAction;
    /**
     * Holds the parsed reader parameters, not raw manufacturer bytes. None of the constructor's
     * arguments are checked for null.
     */
    private final BluetoothReaderParameters mManufacturerSpecificData;

    AssociatedConnectionData(ConnectReason connectReason, ReaderAction connectAction, BluetoothReaderParameters manufacturerSpecificData) {
        mConnectReason = connectReason;
        mConnectAction = connectAction;
        mManufacturerSpecificData = manufacturerSpecificData;
    }

    ConnectReason getConnectReason() {
        return mConnectReason;
    }

    ReaderAction getConnectAction() {
        return mConnectAction;
    }

    BluetoothReaderParameters getManufacturerSpecificData() {
        return mManufacturerSpecificData;
    }
}
