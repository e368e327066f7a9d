package com.mellarel.security.mobileaccess;

/**
 * The framing a Bluetooth connection uses: how messages are split into frames and put back.
 */
class BluetoothDataHandlers {
    /**
     * The two must agree on framing: one splits outgoing messages, the other reassembles incoming
     * ones.
     */
    final FidoU2fFragmenter fragmenter;
    final FidoU2fDefragmenter defragmenter;

    BluetoothDataHandlers(FidoU2fFragmenter fragmenter, FidoU2fDefragmenter defragmenter) {
        this.fragmenter = fragmenter;
        this.defragmenter = defragmenter;
    }
}
