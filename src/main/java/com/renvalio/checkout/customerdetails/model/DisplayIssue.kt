package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** What still keeps the checkout from being placed, as the checkout service names it ([code]) and the field it is about. */
data class DisplayIssue(
    val code: String,
    val field: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(field)
    }

    companion object CREATOR : Parcelable.Creator<DisplayIssue> {
        override fun createFromParcel(parcel: Parcel) = DisplayIssue(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<DisplayIssue?> = arrayOfNulls(size)
    }
}
