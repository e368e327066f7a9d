/*
 * Groups a goal summary into three lists: goals, supporting goals and GoalStatus values. Gson
 * fills all three from JSON. Parcelable writes them one after another with writeTypedList and
 * reads them back in the same order using each element type's CREATOR.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO class for the goals summary collection.
 */
public class GoalCollection implements Parcelable {

    @SerializedName("goalList")
    public List<Goal> goalList;

    @SerializedName("supportGoalList")
    public List<Goal> supportGoalList;

    @SerializedName("goalStatusList")
    public List<GoalStatus> goalStatusList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as -1 and comes back as null. Each element is flattened by its
        // own writeToParcel.
        dest.writeTypedList(goalList);
        dest.writeTypedList(supportGoalList);
        dest.writeTypedList(goalStatusList);
    }

    public GoalCollection() {
    }

    protected GoalCollection(Parcel in) {
        // Goal.CREATOR is used twice because goalList and supportGoalList share an element type.
        // Swapping these two reads would silently swap the lists.
        goalList = in.createTypedArrayList(Goal.CREATOR);
        supportGoalList = in.createTypedArrayList(Goal.CREATOR);
        goalStatusList = in.createTypedArrayList(GoalStatus.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoalCollection> CREATOR = new Creator<GoalCollection>() {
        @Override
        public GoalCollection createFromParcel(Parcel source) {
            return new GoalCollection(source);
        }

        @Override
        public GoalCollection[] newArray(int size) {
            return new GoalCollection[size];
        }
    };
}
