package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** A note of the checkout (for the order, kitchen or courier, by [type]) as typed. */
data class DisplayNote(
    val type: String,
    val note: String = "",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(note)
    }

    companion object CREATOR : Parcelable.Creator<DisplayNote> {
        override fun createFromParcel(parcel: Parcel) = DisplayNote(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<DisplayNote?> = arrayOfNulls(size)
    }
}
