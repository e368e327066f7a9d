/*
 * Models a reader action as a one-byte id plus a display name, and turns it into the byte payloads
 * sent to a reader. An action comes from a constant, the public constructor, a parsed TLV via
 * create, or a Parcel. getType maps the id to a ReaderActionType, and that type picks the layout
 * that resolveCommandBytes and resolveChallengeBytes build. Parceling writes the id and then the
 * name, and the Parcel constructor reads them back in that same order.
 */
package com.mellarel.security.mobileaccess;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellarel.security.libtlv.Tlv;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The ReaderAction class represents an action that can be performed by a {@link Reader}.
 */
public class ReaderAction implements Parcelable {
    /**
     * The RequestAccess action.
     *
     * This is the action performed by a default {@link BleReader}
     */
    public static final ReaderAction requestAccess = new ReaderAction((byte) 0xff, "Request Access");

    /**
     * The Enumerate action.
     *
     * Use this action to enumerate all actions that this {@link BleReader} supports.
     */
    public static final ReaderAction enumerate = new ReaderAction((byte) 0x00, "Enumerate");

    private final byte mId;
    private final String mName;

    public ReaderAction(byte id, String name) {
        mId = id;
        mName = name;
    }

    /*package*/ static ReaderAction create(Tlv<FidoTag> tlv) {
        // Only the first byte of the override id value is kept, so any further bytes are ignored.
        // An absent or empty value yields null rather than an action.
        byte[] id = tlv.get(FidoTag.CUSTOM_OVERRIDE_ID).getValue();
        if (id == null || id.length == 0) {
            return null;
        }
        // A missing name does not reject the entry; the name falls back to "Unknown" instead.
        String name = tlv.get(FidoTag.CUSTOM_OVERRIDE_NAME).getString();
        if (name == null) {
            name = "Unknown";
        }
        return new ReaderAction(id[0], name);
    }

    /**
     * @return The human-friendly name of this action
     */
    public String getName() { return mName; }

    /**
     * @return A byte representing this action.
     * @see #getType()
     */
    public byte getId() { return mId; }

    /**
     * @return A {@link ReaderActionType} to identify the action.
     */
    public ReaderActionType getType() {
        // Ids 0x00 to 0x09 and 0xff have fixed types. Any other id, say 0x2a, falls through to
        // OUTPUT.
        switch (mId) {
            case (byte) 0xff:
                return ReaderActionType.REQUEST_ACCESS;
            case (byte) 0x00:
                return ReaderActionType.ENUMERATE;
            case (byte) 0x01:
                return ReaderActionType.ARM;
            case (byte) 0x02:
                return ReaderActionType.DISARM;
            case (byte) 0x03:
                return ReaderActionType.MODE1;
            case (byte) 0x04:
                return ReaderActionType.MODE2;
            case (byte) 0x05:
                return ReaderActionType.SCHEDULE;
            case (byte) 0x06:
                return ReaderActionType.ARM_MODE1;
            case (byte) 0x07:
                return ReaderActionType.ARM_MODE2;
            case (byte) 0x08:
                return ReaderActionType.DISARM_MODE1;
            case (byte) 0x09:
                return ReaderActionType.DISARM_MODE2;
            default:
                return ReaderActionType.OUTPUT;
        }
    }

    @Override
    public String toString() {
        // mId is a signed byte, so %d prints requestAccess as id=-1, not 255.
        return String.format(Locale.US, "ReaderAction id=%d name=%s", mId, mName);
    }

    /*package*/ byte[] resolveCommandBytes(byte[] userIdBytes) {
        Tlv<FidoTag> c;
        // Request access sends only the user id TLV. Every other type, enumerate included, wraps
        // the user id TLV and the one-byte override id TLV inside an override request TLV.
        if (getType() == ReaderActionType.REQUEST_ACCESS) {
            c = FidoTag.create(FidoTag.CUSTOM_USER_ID, userIdBytes);
        } else {
            c = FidoTag.create(FidoTag.CUSTOM_OVERRIDE_REQUEST,
                    FidoTag.create(FidoTag.CUSTOM_USER_ID, userIdBytes),
                    FidoTag.create(FidoTag.CUSTOM_OVERRIDE_ID, new byte[]{mId})
            );
        }

        return c.serialize();
    }

    /*package*/ byte[] resolveChallengeBytes(byte[] challenge) {
        switch (getType()) {
            case REQUEST_ACCESS:
                // Nothing extra needed for the challenge
                return new byte[] {};
            case ENUMERATE:
                // Enumerate just needs its special id
                return new byte[] {0};
            default:
                // Build the tlv override data for the challenge
                byte[] actionName = mName.getBytes(StandardCharsets.UTF_8);

                // For an override the result is the serialized id TLV followed directly by the
                // serialized name TLV. The name is UTF-8, so a non-ASCII name adds more bytes than
                // it has characters.
                byte[] tlvAction = FidoTag.create(FidoTag.CUSTOM_OVERRIDE_ID, new byte[] {mId}).serialize();
                byte[] tlvActionName = FidoTag.create(FidoTag.CUSTOM_OVERRIDE_NAME, actionName).serialize();

                // The array is sized to hold exactly both TLVs, so the second copy starts at
                // tlvAction.length with no gap between them.
                byte[] finalBytes = new byte[tlvAction.length + tlvActionName.length];
                System.arraycopy(tlvAction, 0, finalBytes, 0, tlvAction.length);
                System.arraycopy(tlvActionName, 0, finalBytes, tlvAction.length, tlvActionName.length);
                return finalBytes;
        }
    }

    // region <Parcelable>

    protected ReaderAction(Parcel in) {
        // Reads must follow the order used in writeToParcel: the byte first, then the string.
        mId = in.readByte();
        String name = in.readString();
        // getName and resolveChallengeBytes rely on a non-null name, so a null name aborts with
        // FatalError.
        if (name == null) {
            throw new FatalError("Can't unparcel a ReaderAction");
        }
        mName = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mId);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReaderAction> CREATOR = new Creator<ReaderAction>() {
        @Override
        public ReaderAction createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which throws FatalError when the parcelled name
            // is null.
            return new ReaderAction(in);
        }

        @Override
        public ReaderAction[] newArray(int size) {
            return new ReaderAction[size];
        }
    };

    // endregion </Parcelable>
}
