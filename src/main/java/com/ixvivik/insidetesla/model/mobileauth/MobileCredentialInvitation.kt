/*
 * A Parcelable holder for an invitation status and link, flattened as two strings and nested
 * inside EmployeeAddMobileBadge.
 */
package com.ixvivik.insidetesla.model.mobileauth

import android.os.Parcel
import android.os.Parcelable

data class MobileCredentialInvitation(
    val status: String,
    val href: String
) : Parcelable {
    /**
     * Reads status and then href, mirroring writeToParcel. A null read becomes the text "null"
     * because toString is applied to the nullable result.
     */
    constructor(source: Parcel) : this(
        source.readString().toString(),
        source.readString().toString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileCredentialInvitation> = object : Parcelable.Creator<MobileCredentialInvitation> {
            override fun createFromParcel(source: Parcel): MobileCredentialInvitation {
                return MobileCredentialInvitation(source)
            }

            override fun newArray(size: Int): Array<MobileCredentialInvitation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
