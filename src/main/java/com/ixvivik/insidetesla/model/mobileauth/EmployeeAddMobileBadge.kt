/*
 * A Parcelable badge record holding a number plus an optional nested CardStatus and
 * MobileCredentialInvitation, and each nested object is flattened by its own Parcelable code.
 */
package com.ixvivik.insidetesla.model.mobileauth

import android.os.Parcel
import android.os.Parcelable

data class EmployeeAddMobileBadge (
    val number: String,
    val status: CardStatus?,
    val invitation: MobileCredentialInvitation?
) : Parcelable {
    /**
     * Reads in write order: number, status, invitation. A null number string becomes the text
     * "null" through toString, and each nested object is loaded with its own class loader.
     */
    constructor(source: Parcel) : this(
        source.readString().toString(),
        source.readParcelable(CardStatus::class.java.classLoader),
        source.readParcelable(MobileCredentialInvitation::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        // A null nested object is written as null and read back as null.
        dest.writeParcelable(status, 0)
        dest.writeParcelable(invitation, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeAddMobileBadge> = object : Parcelable.Creator<EmployeeAddMobileBadge> {
            override fun createFromParcel(source: Parcel): EmployeeAddMobileBadge {
                return EmployeeAddMobileBadge(source)
            }

            override fun newArray(size: Int): Array<EmployeeAddMobileBadge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
