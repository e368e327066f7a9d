package com.ixvivik.insidetesla.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable entry for one application, as Gson maps it from JSON. It is also stored whole as JSON
 * by Session.setSelectedApplication and setMobileApplicationList.
 */
public class MobileApplication implements Parcelable {

	/**
	 * The JSON key is "applicationID" with capital ID. Renaming the key breaks mapping, and
	 * applicationId then silently stays 0.
	 */
	@SerializedName("applicationID")
	public int applicationId;

	@SerializedName("applicationKey")
	public String applicationKey;

	@SerializedName("applicationName")
	public String applicationName;

	@SerializedName("applicationType")
	public String applicationType;

	@SerializedName("applicationUrl")
	public String applicationUrl;

	@SerializedName("platform")
	public String platform;

	@SerializedName("description")
	public String description;

	@SerializedName("module")
	public String module;

	@SerializedName("order")
	public int order;

	// Own implementation of Parcelable

	// Used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
	public static final Parcelable.Creator<MobileApplication> CREATOR = new Parcelable.Creator<MobileApplication>() {
		public MobileApplication createFromParcel(Parcel in) {
			return new MobileApplication(in);
		}

		public MobileApplication[] newArray(int size) {
			return new MobileApplication[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	// Constructor that takes a Parcel and gives you an object populated with its values
	protected MobileApplication(Parcel in) {
		readFromParcel(in);
	}

	public MobileApplication() {
	}

	// This is where you write the values you want to save to the `Parcel`.
	// The `Parcel` class has methods defined to help you save all of your values.
	@Override
	public void writeToParcel(Parcel out, int flags) {

        // The layout is int, seven strings, then int. readFromParcel must use the same types in
        // the same order. Reading an int where a string was written shifts every later value.
        out.writeInt(applicationId);
        out.writeString(applicationKey);
        out.writeString(applicationName);
        out.writeString(applicationType);
        out.writeString(applicationUrl);
        out.writeString(platform);
        out.writeString(description);
        out.writeString(module);
        out.writeInt(order);
	}

	/**
	 * Must mirror writeToParcel field for field and type for type.
	 */
	public void readFromParcel(Parcel in) {
        applicationId = in.readInt();
        applicationKey = in.readString();
        applicationName = in.readString();
        applicationType = in.readString();
        applicationUrl = in.readString();
        platform = in.readString();
        description = in.readString();
        module = in.readString();
        order = in.readInt();
	}

}
