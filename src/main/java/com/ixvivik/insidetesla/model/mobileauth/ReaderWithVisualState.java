/*
 * Pairs a reader's attributes with a visual state so both can travel through a Parcel together.
 * The enum is stored as its ordinal, with -1 for null. writeToParcel, readFromParcel and the
 * Parcel constructor behind CREATOR must agree on that encoding and on the order: reader first,
 * then state.
 */
package com.ixvivik.insidetesla.model.mobileauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.ixvivik.insidetesla.enums.ReaderVisualStateType;

public class ReaderWithVisualState implements Parcelable {

    public ReaderAttributes reader;
    /**
     * May be null, which is encoded as -1 when parceled.
     */
    public ReaderVisualStateType visualState;

    public ReaderWithVisualState(ReaderAttributes reader, ReaderVisualStateType visualState) {
        this.reader = reader;
        this.visualState = visualState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.reader, flags);
        // For example, a state that is the third enum constant is written as 2.
        dest.writeInt(this.visualState == null ? -1 : this.visualState.ordinal());
    }

    public void readFromParcel(Parcel source) {
        this.reader = source.readParcelable(ReaderAttributes.class.getClassLoader());
        int tmpVisualState = source.readInt();
        // Indexes values() with the stored ordinal, so 2 gives back the third constant; this holds
        // only while the enum keeps the same constant order as when the Parcel was written.
        this.visualState = tmpVisualState == -1 ? null : ReaderVisualStateType.values()[tmpVisualState];
    }

    /**
     * Mirrors readFromParcel step for step; both must change together with writeToParcel.
     */
    protected ReaderWithVisualState(Parcel in) {
        this.reader = in.readParcelable(ReaderAttributes.class.getClassLoader());
        int tmpVisualState = in.readInt();
        this.visualState = tmpVisualState == -1 ? null : ReaderVisualStateType.values()[tmpVisualState];
    }

    public static final Parcelable.Creator<ReaderWithVisualState> CREATOR = new Parcelable.Creator<ReaderWithVisualState>() {
        @Override
        public ReaderWithVisualState createFromParcel(Parcel source) {
            return new ReaderWithVisualState(source);
        }

        @Override
        public ReaderWithVisualState[] newArray(int size) {
            return new ReaderWithVisualState[size];
        }
    };
}
