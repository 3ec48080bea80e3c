package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** A time the restaurant can fulfil the checkout: as soon as possible, or a window given as ISO-8601 from/to. */
data class DisplayFulfilmentTime(
    val asap: Boolean = false,
    val from: String? = null,
    val to: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (asap) 1 else 0)
        dest.writeString(from)
        dest.writeString(to)
    }

    companion object CREATOR : Parcelable.Creator<DisplayFulfilmentTime> {
        override fun createFromParcel(parcel: Parcel) =
            DisplayFulfilmentTime(parcel.readInt() != 0, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DisplayFulfilmentTime?> = arrayOfNulls(size)
    }
}
