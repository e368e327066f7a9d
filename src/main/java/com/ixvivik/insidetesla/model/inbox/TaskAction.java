/*
 * Describes one action attached to an InboxNotification. Gson fills it, and it is parcelled so it
 * can travel inside that notification's typed list. writeToParcel writes two ints, four Strings,
 * one byte for active and four more Strings, and both the constructor and readFromParcel read them
 * back in that order.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskAction implements Parcelable {

    /**
     * id and taskTypeId are primitive ints, so a missing JSON key yields 0 and there is no null to
     * carry across a parcel.
     */
    @SerializedName("id")
    public int id;

    /**
     * The JSON keys in this class are all lowercase, such as tasktypeid, while the Java names are
     * camelCase. Renaming a field is harmless, but changing an annotation value changes which key
     * Gson reads.
     */
    @SerializedName("tasktypeid")
    public int taskTypeId;

    @SerializedName("name")
    public String name;

    @SerializedName("text")
    public String text;

    @SerializedName("value")
    public String value;

    @SerializedName("uri")
    public String uri;

    @SerializedName("active")
    public boolean active;

    @SerializedName("createbyuserid")
    public String createByUserId;

    @SerializedName("createdate")
    public String createDate;

    @SerializedName("modifybyuserid")
    public String modifyByUserId;

    @SerializedName("modifydate")
    public String modifyDate;

    public TaskAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.taskTypeId);
        dest.writeString(this.name);
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeString(this.uri);
        // true is written as 1 and false as 0, and on reading any nonzero byte counts as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.createByUserId);
        dest.writeString(this.createDate);
        dest.writeString(this.modifyByUserId);
        dest.writeString(this.modifyDate);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.taskTypeId = source.readInt();
        this.name = source.readString();
        this.text = source.readString();
        this.value = source.readString();
        this.uri = source.readString();
        this.active = source.readByte() != 0;
        this.createByUserId = source.readString();
        this.createDate = source.readString();
        this.modifyByUserId = source.readString();
        this.modifyDate = source.readString();
    }

    /**
     * Must read the same ten values in the same order as writeToParcel. Otherwise, for example,
     * the name String would be read from where taskTypeId's int was written.
     */
    protected TaskAction(Parcel in) {
        this.id = in.readInt();
        this.taskTypeId = in.readInt();
        this.name = in.readString();
        this.text = in.readString();
        this.value = in.readString();
        this.uri = in.readString();
        this.active = in.readByte() != 0;
        this.createByUserId = in.readString();
        this.createDate = in.readString();
        this.modifyByUserId = in.readString();
        this.modifyDate = in.readString();
    }

    public static final Parcelable.Creator<TaskAction> CREATOR = new Parcelable.Creator<TaskAction>() {
        @Override
        public TaskAction createFromParcel(Parcel source) {
            return new TaskAction(source);
        }

        @Override
        public TaskAction[] newArray(int size) {
            return new TaskAction[size];
        }
    };
}
