package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NFC host card emulation background service. This manages {@link DefaultNfcConnection connections} based on the APDUs sent by an NFC reader.
 */
public class NfcBackgroundService extends HostApduService {

    private static final Logger LOG = LoggerFactory.getLogger(NfcBackgroundService.class);

    private DefaultNfcConnection mCurrentConnection;

    private final ApplicationState mApplicationState;

    private final FidoService mFidoService;

    private final BackgroundBroadcastService mBroadcastService;

    private final Environment mEnvironment;

    private final Context mContext;

    /**
     * Compared against the first four APDU bytes read as one int, so CLA must be 0x00 for any of
     * these to match.
     */
    public static final int APDU_CMD_SELECT_FILE = 0xA40400;

    public static final int APDU_CMD_READ = 0xB00000;

    public static final int APDU_CMD_WRITE = 0xD00000;

    private final MobileCredentialService mMobileCredentialService;

    private final NotificationScheduler mNotificationScheduler;

    /*
     * Response code - 0x9000
     */
    public static final byte[] APDU_RESPONSE_SUCCESS = new byte[] { (byte) 0x90, (byte) 0x00 };

    /*
     * Behaviour for Continuation/Resumption of a connection
     */

    /** Sent to the reader device when the existing connection can be resumed. */
    public static final byte[] RESUME_CONNECTION = new byte[] { (byte) 0x84 };

    /** The reader device should drop the connection when this is sent. */
    public static final byte[] DROP_CONNECTION = new byte[] { (byte) 0x80 };

    public NfcBackgroundService() {
        LOG.debug("NFC service new instance");
        DefaultMobileAccess mobileAccess = (DefaultMobileAccess) MobileAccessProvider.getInstance();

        mMobileCredentialService = mobileAccess.getMobileCredentialService();
        mNotificationScheduler = mobileAccess.getNotificationScheduler();
        mContext = mobileAccess.getContext();
        mApplicationState = mobileAccess.getApplicationState();
        mFidoService = mobileAccess.getFidoService();
        mBroadcastService = mobileAccess.getBroadcastService();
        mEnvironment = mobileAccess.getEnvironment();
    }

    NfcBackgroundService(ApplicationState applicationState, FidoService fidoService, BackgroundBroadcastService broadcastService,
                         Environment environment, NotificationScheduler notificationScheduler,
                         MobileCredentialService mobileCredentialService) {
        mContext = null;
        mApplicationState = applicationState;
        mNotificationScheduler = notificationScheduler;
        mFidoService = fidoService;
        mBroadcastService = broadcastService;
        mEnvironment = environment;
        mMobileCredentialService = mobileCredentialService;
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Util.verifyMainThread();

        @SuppressWarnings("UnusedAssignment")
        byte[] retval = new byte[] {};

        // Fewer than four bytes cannot hold the command id that getInt reads next; an empty reply
        // avoids a BufferUnderflowException.
        if (commandApdu.length < 4) {
            LOG.warn("NFC Rejecting invalid command of {}, too short", commandApdu);
            return new byte[] {};
        }

        // the first four bytes form the command id
        ByteBuffer commandArgs = ByteBuffer.wrap(commandApdu);
        // The first four bytes are read big-endian as CLA, INS, P1, P2; with CLA 0x00, a SELECT of
        // 00 A4 04 00 gives 0x00A40400, which matches APDU_CMD_SELECT_FILE.
        int commandId = commandArgs.getInt();

        switch (commandId) {
        case APDU_CMD_SELECT_FILE:
            // new connection request!

            DefaultNfcConnection suspendedNfcConnection =
                    (DefaultNfcConnection) mApplicationState.getAndClearSuspendedNfcConnection();
            // A suspended connection takes priority over starting a new session, and getAndClear
            // means it can be resumed only once.
            if (suspendedNfcConnection != null) {
                // resume the connection

                mCurrentConnection = suspendedNfcConnection;

                retval = APDU_RESPONSE_SUCCESS;
                LOG.info("NFC APDU_CMD_SELECT_FILE; resuming session. "
                         + "Responding with {} and queueing resume packet. {} queued fragments waiting",
                         Util.byteArrayToHexString(retval), suspendedNfcConnection.getFragmentQueueSize());
                // The resume packet is queued after the reply value is chosen, so this SELECT
                // itself is always answered with 9000 alone.
                suspendedNfcConnection.resume();
            } else {
                LOG.info("NFC APDU_CMD_SELECT_FILE; New session.");
                // A stale connection is disconnected even when auto connect is then refused, so a
                // refused SELECT always leaves no current connection.
                if (mCurrentConnection != null) {
                    mCurrentConnection.disconnect();
                    mCurrentConnection = null;
                }
                if (!mApplicationState.isNfcAutoConnectAllowed()) {
                    LOG.debug("NFC ZEROBYTEREPLY: Auto connect is not allowed due to backoff or similar");
                    return new byte[] {};
                }

                mCurrentConnection = new DefaultNfcConnection(mContext, mApplicationState, mBroadcastService,
                                                              mFidoService, mEnvironment, mMobileCredentialService,
                                                              mNotificationScheduler);
                retval = APDU_RESPONSE_SUCCESS;
                LOG.info("NFC Initiated new session, returning {}", Util.byteArrayToHexString(retval));
            }
            break;
        case APDU_CMD_READ:

            if (mCurrentConnection != null) {
                // return the message
                byte[] responseMessage = mCurrentConnection.getResponse();
                retval = appendApduSuccess(responseMessage);
                break;
            }
            // else fall through to zero byte reply

        case APDU_CMD_WRITE:

            if (mCurrentConnection != null) {

                // write as if there is an encoded length
                // enter this branch if there was an open session
                LOG.info("NFC sent us APDU_CMD_WRITE with {}", Util.byteArrayToHexString(commandApdu));

                // Byte 4 (Lc) must equal the count of bytes left after it; for example 05 followed
                // by five bytes passes, while 05 followed by six gets an empty reply.
                byte headerLength = commandArgs.get(); // this originally refers to byte 4 of the header

                // The comparison is on a signed byte, so an Lc above 0x7F reads as negative and
                // never matches.
                if (headerLength != commandArgs.remaining()) {
                    LOG.warn("NFC ZEROBYTEREPLY: NFC packet length {} doesn't match buffer remaining byte count {}",
                             headerLength, commandArgs.remaining());
                    return new byte[] {};
                }

                // headerLength above is in case of multi-block NFC transmissions, however we deal in
                // whole SPC fragments
                byte[] fragment = new byte[commandArgs.remaining()];
                commandArgs.get(fragment);
                // Each write carries exactly one whole fragment; the reply to it is whatever
                // response the connection has ready, possibly empty plus 9000.
                mCurrentConnection.enqueueFragment(fragment);

                // OK to peek, because if their is no message the readMessage will just return an empty
                // response.
                byte[] responseMessage = mCurrentConnection.getResponse();
                retval = appendApduSuccess(responseMessage);
                LOG.info("NFC responding to APDU_CMD_WRITE with {}", Util.byteArrayToHexString(retval));
                break;
            }
            // if there is no current connection, then we got a write command without any previous
            // session -- fall through to reply with zero bytes

        default:
            // this is bad, we never issue this in certain contexts, it's invalid
            LOG.warn("NFC ZEROBYTEREPLY: unexpected command of {}", commandId);
            retval = new byte[] {};
            break;
        }

        return retval;
    }

    @Override
    public void onDeactivated(int reason) {
        Util.verifyMainThread();

        // A suspendable connection stays in mCurrentConnection and is also stored in application
        // state, so the next SELECT resumes it.
        DefaultNfcConnection suspendedNfcConnection = mCurrentConnection;

        if (suspendedNfcConnection != null) {
            if (suspendedNfcConnection.isSuspendable()) {
                LOG.info("NFC onDeactivated {}, suspending session", reason);
                suspendedNfcConnection.suspend();
                mApplicationState.setSuspendedNfcConnection(suspendedNfcConnection);
            } else {
                LOG.info("NFC onDeactivated {}, closing session", reason);
                suspendedNfcConnection.disconnect();
                mCurrentConnection = null;
            }
        }

        // Logged on every deactivation, including after suspending or closing above.
        LOG.info("NFC onDeactivated {}, no session", reason);

    }

    /**
     * Append the success code to the response APDU from the command.
     * 
     * @param binaryPayload The actual contents of the response APDU message.
     * @return the full byte array, including the response code.
     */
    static byte[] appendApduSuccess(byte[] binaryPayload) {
        // Example: a 3-byte payload gives 5 bytes, the payload followed by 90 00.
        ByteBuffer bb = ByteBuffer.allocate(binaryPayload.length + 2);
        bb.put(binaryPayload);
        bb.put(APDU_RESPONSE_SUCCESS);
        return bb.array();
    }

}
