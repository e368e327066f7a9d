/*
 * Defines the results of authenticating with a reader as Parcelable values: an access decision, an
 * enumeration of reader actions with a success flag, and an override success flag. Each subclass
 * writes its fields to a Parcel in a fixed order, and its Parcel constructor reads them back in
 * that same order. Its CREATOR is the hook Android uses to rebuild instances.
 */
package com.mellarel.security.mobileaccess;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

abstract class AuthenticationResult implements Parcelable {
	// The nested class named Override hides java.lang.Override here
	@java.lang.Override
	public int describeContents() {
		// Zero means no subclass puts file descriptors or other special objects in its parcel.
		return 0;
	}

	static class AccessDecision extends AuthenticationResult {
		final AccessResult accessResult;

		AccessDecision(AccessResult accessResult) { this.accessResult = accessResult;}


		public static final Creator<AccessDecision> CREATOR = new Creator<AccessDecision>() {
			@java.lang.Override
			public AccessDecision createFromParcel(Parcel in) {
				return new AccessDecision(in);
			}

			@java.lang.Override
			public AccessDecision[] newArray(int size) {
				return new AccessDecision[size];
			}
		};

		protected AccessDecision(Parcel in) {
			// The read order must match writeToParcel, which writes the decision byte first and
			// then the mode int.
			byte decision = in.readByte();
			int codeInt = in.readInt();
			// If the pair can't be turned back into an AccessResult, unparcelling fails with
			// FatalError and no instance is created.
			AccessResult r = AccessResult.parse(decision, codeInt);
			if (r != null) {
				accessResult = r;
			} else {
				throw new FatalError("can't unparcel AccessDecision");
			}

		}

		@java.lang.Override
		public void writeToParcel(Parcel dest, int flags) {
			// The decision value is cast to one byte, so it must fit in a byte to round-trip
			// through parse.
			dest.writeByte((byte)accessResult.getAccessDecision().getValue());
			dest.writeInt(accessResult.getAccessMode().getValue());
		}
	}

	static class Enumerate extends AuthenticationResult {
		final boolean isSuccessful;
		final List<ReaderAction> readerActions;

		Enumerate(boolean isSuccessful, List<ReaderAction> configurations) {
			this.isSuccessful = isSuccessful;
			this.readerActions = configurations;
		}

		public static final Creator<Enumerate> CREATOR = new Creator<Enumerate>() {
			@java.lang.Override
			public Enumerate createFromParcel(Parcel in) {
				return new Enumerate(in);
			}

			@java.lang.Override
			public Enumerate[] newArray(int size) {
				return new Enumerate[size];
			}
		};

		protected Enumerate(Parcel in) {
			// A boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
			// back as true.
			isSuccessful = in.readByte() != 0;
			readerActions = new ArrayList<>();
			// Fills a fresh list using ReaderAction.CREATOR, which mirrors writeTypedList in
			// writeToParcel.
			in.readTypedList(readerActions, ReaderAction.CREATOR);
		}

		@java.lang.Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte((byte) (isSuccessful ? 1 : 0));
			dest.writeTypedList(readerActions);
		}
	}

	static class Override extends AuthenticationResult {
		final boolean isSuccessful;

		Override(boolean isSuccessful) { this.isSuccessful = isSuccessful;}

		public static final Creator<Override> CREATOR = new Creator<Override>() {
			@java.lang.Override
			public Override createFromParcel(Parcel in) {
				return new Override(in);
			}

			@java.lang.Override
			public Override[] newArray(int size) {
				return new Override[size];
			}
		};

		protected Override(Parcel in) {
			isSuccessful = in.readByte() != 0;
		}

		@java.lang.Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte((byte) (isSuccessful ? 1 : 0));
		}
	}

}
