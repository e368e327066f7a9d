/*
 * Defines the reader connection errors given to listeners as unchecked Error subclasses, each
 * named by a fixed string tag that serves as both its toString() and its parcel key. writeToParcel
 * writes the tag first, and ReaderUnavailable and Unexpected append their own fields after it.
 * CREATOR reads the tag back, switches on it to rebuild the matching subclass, then reads any
 * extra fields in the same order. A null or unrecognised tag aborts with FatalError, so the tag
 * strings and the switch cases must stay in step.
 */
package com.mellarel.security.mobileaccess;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ReaderConnectionError extends Error implements StringValueConvertible, Parcelable {
    /**
     * Package-private constructors keep new error kinds inside this package.
     */
    ReaderConnectionError() { super(); }
    ReaderConnectionError(Throwable t) { super(t); }
    ReaderConnectionError(String message) { super(message); }

    // region <Parcelable>

    public static final Creator<ReaderConnectionError> CREATOR = new Creator<ReaderConnectionError>() {
        @Override
        public ReaderConnectionError createFromParcel(Parcel in) {
            // The tag is always the first value in the parcel, as written by writeToParcel.
            String stringValue = in.readString();
            if (stringValue == null) {
                throw new FatalError("Null stringValue unparceling ReaderConnectionError");
            }
            // SecondFactorLockedOut and DeviceSecondFactorRequired are restored by their own
            // cases like the other tags.
            switch (stringValue) {
                case SecondFactorRequired.STRING_VALUE:
                    return new SecondFactorRequired();
                case SecondFactorLockedOut.STRING_VALUE:
                    return new SecondFactorLockedOut();
                case DeviceSecondFactorRequired.STRING_VALUE:
                    return new DeviceSecondFactorRequired();
                case UserCancelled.STRING_VALUE:
                    return new UserCancelled();
                case RemoteClose.STRING_VALUE:
                    return new RemoteClose();
                case Forbidden.STRING_VALUE:
                    return new Forbidden();
                case BluetoothDisabled.STRING_VALUE:
                    return new BluetoothDisabled();
                case ActivityNotPresent.STRING_VALUE:
                    return new ActivityNotPresent();
                case UnlockRequired.STRING_VALUE:
                    return new UnlockRequired();
                case InvalidatedCredential.STRING_VALUE:
                    return new InvalidatedCredential();
                case Unexpected.STRING_VALUE:
                    // Both the message and the cause are read before a constructor is chosen,
                    // keeping the reads in step with what Unexpected writes after its tag.
                    String message = in.readString();
                    Throwable cause = (Throwable) in.readSerializable();
                    // A message takes priority over a cause. An Unexpected built from a cause also
                    // has a message, because Throwable sets it to the cause's toString(), so it
                    // comes back through this branch. With neither, the message becomes
                    // "unexpected".
                    if (message != null) {
                        return new Unexpected(message);
                    } else if (cause != null) {
                        return new Unexpected(cause);
                    } else {
                        return new Unexpected("unexpected");
                    }
                case ReaderUnavailable.STRING_VALUE:
                    // A null peripheral id is replaced by "unknown" rather than failing the
                    // unparcel.
                    String peripheralId = in.readString();
                    if (peripheralId == null) {
                        peripheralId = "unknown";
                    }
                    return new ReaderUnavailable(peripheralId);
                case TransactionInProgress.STRING_VALUE:
                    return new TransactionInProgress();
                default:
                    // Reached by any tag without a case here, including one from a subclass added
                    // without a matching case.
                    throw new FatalError("Unhandled stringValue unparceling ReaderConnectionError: " + stringValue);
            }
        }

        @Override
        public ReaderConnectionError[] newArray(int size) {
            return new ReaderConnectionError[size];
        }
    };

    @Override
    public String toString() {
        // Gives the tag, not the message. For example, a ReaderUnavailable prints
        // readerUnavailable without its peripheral id.
        return stringValue();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Subclasses with extra fields call this first, so the tag always comes before their
        // fields.
        out.writeString(stringValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // endregion </Parcelable>

    public static class SecondFactorRequired extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "secondFactorRequired";
        /**
         * Each STRING_VALUE is both the subclass's stringValue() and its parcel tag. Tags must be
         * distinct, and each needs a case in CREATOR.
         */
        @Override
        public String stringValue() { return STRING_VALUE; }
    }
    public static class SecondFactorLockedOut extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "secondFactorLockedOut";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class DeviceSecondFactorRequired extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "deviceSecondFactorRequired";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class UserCancelled extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "userCancelled";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class ReaderUnavailable extends ReaderConnectionError {
        /**
         * Names the peripheral that could not be reached. It is parcelled after the tag and comes
         * back as "unknown" if it was null.
         */
        public final String peripheralId;

        public ReaderUnavailable(String peripheralId){
            this.peripheralId = peripheralId;
        }

        /*package*/ static final String STRING_VALUE = "readerUnavailable";
        @Override
        public String stringValue() { return STRING_VALUE; }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The order matters: the tag goes first, then peripheralId, which CREATOR reads after
            // matching readerUnavailable.
            super.writeToParcel(out, flags);
            out.writeString(peripheralId);
        }
    }

    public static class TransactionInProgress extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "transactionInProgress";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class BluetoothDisabled extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "bluetoothDisabled";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class InvalidatedCredential extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "invalidatedCredential";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class UnlockRequired extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "unlockRequired";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class ActivityNotPresent extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "activityNotPresent";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class Forbidden extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "forbidden";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class RemoteClose extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "remoteClose";
        @Override
        public String stringValue() { return STRING_VALUE; }
    }

    public static class Unexpected extends ReaderConnectionError {
        /*package*/ static final String STRING_VALUE = "unexpected";

        /**
         * With a non-null cause, getMessage() returns the cause's toString(), so the message
         * written to the parcel is non-null in that case too.
         */
        public Unexpected(Throwable t) { super(t); }
        public Unexpected(String message) { super(message); }

        @Override
        public String stringValue() { return STRING_VALUE; }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The message, possibly null, goes directly after the tag, matching the first extra
            // read in CREATOR's unexpected case.
            out.writeString(getMessage());
            if (getCause() != this) {
                out.writeSerializable(getCause());
            }
        }
    }
}
