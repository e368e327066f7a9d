/*
 * Flat Parcelable holder for one vehicle's twelve string fields, so a vehicle can be handed
 * between screens without the nested form structure. Nothing here parses the form; callers set the
 * public fields directly. All twelve fields are written and read as strings in declaration order.
 */
package com.ixvivik.insidetesla.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

/** One registered vehicle, read out of a VehicleInfoForm group detail. */
public class VehicleInfoDetails implements Parcelable {

    /**
     * Any field left unset is written to the parcel as null and read back as null.
     */
    public String id;
    public String name;
    public String licensePlate;
    public String country;
    public String state;
    public String year;
    public String inputYear;
    public String vehicleMake;
    public String inputMake;
    public String vehicleModel;
    public String inputModel;
    public String vehicleColor;

    public VehicleInfoDetails() {
    }

    /**
     * Each readString takes the next string in the parcel, so this order must match writeToParcel
     * exactly; because all twelve fields are strings, a swapped pair such as year and inputYear
     * would raise no error and would only exchange the two values.
     */
    protected VehicleInfoDetails(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.licensePlate = in.readString();
        this.country = in.readString();
        this.state = in.readString();
        this.year = in.readString();
        this.inputYear = in.readString();
        this.vehicleMake = in.readString();
        this.inputMake = in.readString();
        this.vehicleModel = in.readString();
        this.inputModel = in.readString();
        this.vehicleColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.licensePlate);
        dest.writeString(this.country);
        dest.writeString(this.state);
        dest.writeString(this.year);
        dest.writeString(this.inputYear);
        dest.writeString(this.vehicleMake);
        dest.writeString(this.inputMake);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.inputModel);
        dest.writeString(this.vehicleColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleInfoDetails> CREATOR = new Creator<VehicleInfoDetails>() {
        @Override
        public VehicleInfoDetails createFromParcel(Parcel source) {
            return new VehicleInfoDetails(source);
        }

        @Override
        public VehicleInfoDetails[] newArray(int size) {
            return new VehicleInfoDetails[size];
        }
    };
}
