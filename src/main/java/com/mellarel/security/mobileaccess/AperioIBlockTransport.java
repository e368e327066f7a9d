/*
 * Adapts DESFire command traffic to IBlock framing. parseCommand unwraps an incoming block with
 * class byte 0x90 into the instruction byte followed by the info bytes, and remembers that block.
 * packData then wraps the reply in a response block with class byte 0x91, built from the
 * remembered block. The one-argument packData needs a prior successful parseCommand and clears the
 * stored block, so calls must alternate: parse, then pack.
 */
package com.mellarel.security.mobileaccess;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @exclude
 */
class AperioIBlockTransport implements DesfireTransport {

    public static final byte RECEIVE_CLASS_BYTE = (byte) 0x90;
    public static final byte RESPONSE_CLASS_BYTE = (byte) 0x91;

    private static final Logger LOG = LoggerFactory.getLogger(AperioIBlockTransport.class);

    /**
     * Set by each successful parseCommand and cleared by the one-argument packData, so one
     * received block answers one response.
     */
    private IBlock mLastBlock = null;

    IBlock getLastBlock() {
        return mLastBlock;
    }

    @Override
    public byte[] parseCommand(byte[] data) throws DesfireTransportException.InvalidData {
        try {
            mLastBlock = IBlock.processData(data, RECEIVE_CLASS_BYTE);
            // Output layout is the instruction byte followed by the info field; for example, INS
            // 0x5A with 3 info bytes gives a 4-byte array.
            ByteBuffer buffer = ByteBuffer.allocate(1 + mLastBlock.getInfo().length);
            buffer.put(mLastBlock.getIns());
            buffer.put(mLastBlock.getInfo());
            return buffer.array();
        } catch (IBlockException e) {
            throw new DesfireTransportException.InvalidData(e);
        }
    }

    public byte[] packData(IBlock responseBlock, byte[] data) throws DesfireTransportException.InvalidData {
        // Empty reply data is rejected before any framing is attempted.
        if(data.length < 1){
            throw new DesfireTransportException.InvalidData();
        }
        try {
            return IBlock.buildResponse(responseBlock, data, RESPONSE_CLASS_BYTE).getRawBytes();
        } catch (IBlockException e) {
            throw new DesfireTransportException.InvalidData(e);
        }
    }

    @Override
    public byte[] packData(byte[] data) throws DesfireTransportException.MissingReceivedData, DesfireTransportException.InvalidData {
        // We rely on the received IBlock in order to build the response IBlock.
        if(mLastBlock == null) {
            LOG.error("IBlock transport cannot generate a response without the received block");
            throw new DesfireTransportException.MissingReceivedData();
        }

        byte[] packed = packData(mLastBlock, data);
        // Cleared only after packing succeeds, so a failed pack leaves the received block in
        // place.
        mLastBlock = null;
        return packed;
    }
}
