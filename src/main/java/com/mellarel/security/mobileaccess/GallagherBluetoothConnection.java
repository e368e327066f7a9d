package com.mellarel.security.mobileaccess;

import android.content.Context;

/**
 * A connection to a Gallagher door or mobile reader: U2F framing in 20-byte frames.
 */
class GallagherBluetoothConnection extends DefaultBluetoothConnection {
    /**
     * 20 bytes is the default BLE ATT payload (23-byte MTU less 3 header bytes). Fragmenter and
     * defragmenter must use the same size.
     */
    private static final int FRAME_SIZE = 20;

    GallagherBluetoothConnection(Context context, BluetoothPeripheral peripheral, BluetoothAssociatedConnectionData connectionData) {
        super(context, peripheral, connectionData,
                new BluetoothDataHandlers(new FidoU2fFragmenter(FRAME_SIZE), FidoU2fDefragmenter.create(FRAME_SIZE)));
    }
}
