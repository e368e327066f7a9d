/*
 * A Parcelable pair of nullable strings, value and type, so it can cross Android component
 * boundaries or sit inside EmployeeAddMobileBadge.
 */
package com.ixvivik.insidetesla.model.mobileauth

import android.os.Parcel
import android.os.Parcelable

data class CardStatus(
    val value: String?,
    val type: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, value then type. A null string
     * comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardStatus> = object : Parcelable.Creator<CardStatus> {
            override fun createFromParcel(source: Parcel): CardStatus {
                return CardStatus(source)
            }

            override fun newArray(size: Int): Array<CardStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
