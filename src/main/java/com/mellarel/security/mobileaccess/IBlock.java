package com.mellarel.security.mobileaccess;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An I-block packet carrying a command or response APDU.
 */
class IBlock {

    private static final Logger LOG = LoggerFactory.getLogger(IBlock.class);

    // The logical channel id
    private final int mCid;

    // The block number
    private final int mBlockNumber;

    // The command or response APDU
    private final byte[] mInfo;

    // The raw bytes of the packet, including PCB and EDC bytes.
    private final byte[] mRawBytes;

    // The PCB (protocol control byte)
    private final byte mPcbByte;

    // The CID (card identifier byte)
    private final byte mCidByte;
    /**
     * Set when the PCB chaining bit (0x10) is on, meaning more blocks follow.
     */
    private final boolean mIsChaining;
    private byte mClassByte;
    private byte mP1;
    private byte mP2;
    private byte mIns;
    private byte mLc;
    private byte mLe;

    public IBlock(
            boolean chaining,
            int cid,
            int blockNumber,
            byte[] info,
            byte pcbByte,
            byte cidByte,
            byte[] rawBytes,
            byte p1,
            byte p2,
            byte ins,
            byte lc,
            byte le) {
        mIsChaining = chaining;
        mCid = cid;
        mBlockNumber = blockNumber;
        mInfo = info;
        mPcbByte = pcbByte;
        mCidByte = cidByte;
        mRawBytes = rawBytes;
        mP1 = p1;
        mP2 = p2;
        mIns = ins;
        mLc = lc;
        mLe = le;
    }

    /**
     * This is used to send response packets back
     * @param requestBlock The IBlock of the packet to respond to
     * @param newInfo The raw bytes of the response packet
     */
    public IBlock(IBlock requestBlock, byte[] newInfo) {
        mIsChaining = requestBlock.mIsChaining;
        mCid = requestBlock.mCid;
        mBlockNumber = requestBlock.mBlockNumber;
        mInfo = requestBlock.mInfo;
        mPcbByte = requestBlock.mPcbByte;
        mCidByte = requestBlock.mCidByte;
        mRawBytes = newInfo;
    }

    byte getIns() {
        return mIns;
    }

    public byte[] getInfo() {
        return mInfo;
    }

    private static void guardDataCount(ByteBuffer buffer, int howMuchDataToContinue) throws IBlockException.InvalidData {
        if (buffer.remaining() < howMuchDataToContinue) {
            throw new IBlockException.InvalidData("Expected more data");
        }
    }

    /**
     * Build an IBlock response packet
     * @param requestBlock The request packet
     * @param responseApdu DATA + SW1 SW2
     * @return The IBlock response packet
     */
    public static IBlock buildResponse(IBlock requestBlock, byte[] responseApdu, byte authenticateStatus) throws IBlockException.InvalidData {
        // Sized as 2 header bytes plus (length - 1) data bytes plus 2 status bytes, which equals 3
        // + length.
        ByteBuffer sendBuffer = ByteBuffer.allocate(3 + responseApdu.length);
        sendBuffer.put(requestBlock.mPcbByte);
        sendBuffer.put(requestBlock.mCidByte);

        // Add the info and status bytes
        ByteBuffer responseBuffer = ByteBuffer.wrap(responseApdu);
        // An empty APDU is rejected here, since the status byte is required.
        guardDataCount(responseBuffer, 1);
        byte statusByte1 = responseBuffer.get();
        if (responseBuffer.hasRemaining()) {
            sendBuffer.put(responseBuffer.array(), 1, responseBuffer.remaining());
        }
        ByteBuffer statusBytes = ByteBuffer.allocate(2);
        statusBytes.put(authenticateStatus);
        statusBytes.put(statusByte1);
        sendBuffer.put(statusBytes.array());

        // Append the CRC bytes
        int crc = Desfire.crc16(sendBuffer.array());
        ByteBuffer response = ByteBuffer.allocate(2 + sendBuffer.capacity());
        response.put(sendBuffer.array());
        ByteBuffer crcBuffer = ByteBuffer.allocate(4);
        crcBuffer.putInt(crc);
        // Writes the low byte of the CRC and then the high byte, i.e. little-endian.
        response.put(new byte[]{crcBuffer.get(3), crcBuffer.get(2)});

        return new IBlock(requestBlock, response.array());
    }

    /**
     * Requires at least two bytes; shorter input throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] swapLastTwoBytesAround(byte[] original) {
        // Swap the last two bytes around
        byte lastByte = original[original.length - 1];
        byte secondLastByte = original[original.length - 2];
        ByteBuffer buffer = ByteBuffer.allocate(original.length);
        buffer.put(original, 0, original.length - 2);
        buffer.put(lastByte);
        buffer.put(secondLastByte);
        return buffer.array();
    }

    /**
     * Parses and validates a command I-block, throwing InvalidData on any deviation. Every header
     * field is checked in wire order: PCB, CID, CLA, INS, P1, P2, Lc, data, Le and CRC. It only
     * accepts blocks with CID present, P1 = P2 = Le = 0 and the expected class byte.
     */
    public static IBlock processData(byte[] data, byte classByte) throws IBlockException.InvalidData {

        if (LOG.isTraceEnabled()) {
            LOG.trace("Processing IBlock with {}", Util.byteArrayToHexString(data));
        }

        // Swap last two bytes of CRC before calling - we need the little-endian CRC to check
        if (Desfire.crc16(swapLastTwoBytesAround(data)) != 0) {
            throw new IBlockException.InvalidData("Failed to validate EDC");
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);

        // The PCB byte
        byte pcb_byte;
        int pcb_int;
        guardDataCount(buffer, 1);
        pcb_byte = buffer.get();
        pcb_int = Util.toUnsignedInt(pcb_byte);
        // I-blocks have the top two PCB bits clear; other values indicate R- or S-blocks.
        if ((pcb_int & (1 << 7)) != 0 || (pcb_int & 1 << 6) != 0) {
            throw new IBlockException.InvalidData("Not an I-Block");
        }
        boolean chainingSet = (pcb_int & (1 << 4)) != 0;
        if (chainingSet) {
            LOG.debug("Chaining is set to true - more packets to come");
            if ((pcb_int & (1 << 5)) != 0) {
                throw new IBlockException.InvalidData("0x20 bit should be 0, 1 is RFU");
            }
        }
        if ((pcb_int & (1 << 3)) == 0) {
            throw new IBlockException.InvalidData("no CID found");
        }

        // CID - the card identifier byte
        byte cid_byte;
        guardDataCount(buffer, 1);
        cid_byte = buffer.get();
        int cid = Util.toUnsignedInt(cid_byte);
        // A nonzero CID must have both power-level bits and bits 0x30 clear, leaving only the low
        // nibble as the CID.
        if (cid_byte != 0) {
            if ((cid_byte & (1 << 7)) != 0 || (cid_byte & (1 << 6)) != 0) {
                throw new IBlockException.InvalidData("CID Power level should be 0");
            }
            if ((cid_byte & (1 << 4)) != 0 || (cid_byte & (1 << 5)) != 0) {
                throw new IBlockException.InvalidData("CID bits 6 and 5 should be 0. Else is RFU");
            }
            cid = cid_byte & 15;
        }
        if ((pcb_int & (1 << 2)) != 0) {
            throw new IBlockException.InvalidData("Bit 3 should be set to 0");
        }
        if ((pcb_int & (1 << 1)) == 0) {
            throw new IBlockException.InvalidData("Bit 2 should be set to 1");
        }
        // Bit 0 of the PCB toggles between consecutive blocks.
        int blockNumber = pcb_int & 1;

        // Class byte
        guardDataCount(buffer, 1);
        byte cla = buffer.get();
        if (cla != classByte) {
            throw new IBlockException.InvalidData("class byte must be the expected class byte");
        }

        // INS byte
        guardDataCount(buffer, 1);
        byte ins = buffer.get();
        if (LOG.isTraceEnabled()) {
            LOG.trace("Processing IBlock with instruction {}", Util.byteArrayToHexString(new byte[]{ins}));
        }

        // P1 byte
        guardDataCount(buffer, 1);
        byte p1 = buffer.get();
        if (p1 != 0x00) {
            throw new IBlockException.InvalidData("p1 must be set to 0x00");
        }

        // P2 byte
        guardDataCount(buffer, 1);
        byte p2 = buffer.get();
        if (p2 != 0x00) {
            throw new IBlockException.InvalidData("p2 must be set to 0x00");
        }

        // Length of the command
        guardDataCount(buffer, 1);
        byte lc_byte = buffer.get();
        int lc = lc_byte & 0xFF;
        // The 3 subtracted bytes are Le and the two CRC bytes that follow the command data.
        if (lc != buffer.remaining() - 3) {
            LOG.error("Stated command length {} doesn't match actual data length {}", lc, buffer.remaining() - 3);
            throw new IBlockException.InvalidData("Stated command length doesn't match actual data length");
        }

        // Extract the command
        guardDataCount(buffer, lc);
        byte[] info = new byte[lc];
        buffer.get(info);

        // Le byte - the size of the data to be returned by the card. Max length of 255.
        guardDataCount(buffer, 1);
        byte le = buffer.get();
        if (le != 0x00) {
            throw new IBlockException.InvalidData("le must be set to 0x00");
        }

        // CRC checksum - in little endian format (so first byte is LSB, second byte is MSB).
        guardDataCount(buffer, 2);
        byte[] rc_byte = new byte[2];
        buffer.get(rc_byte);

        return new IBlock(chainingSet, cid, blockNumber, info, pcb_byte, cid_byte, data, p1, p2, ins, lc_byte, le);
    }

    public byte[] getRawBytes() {
        return mRawBytes;
    }
}
