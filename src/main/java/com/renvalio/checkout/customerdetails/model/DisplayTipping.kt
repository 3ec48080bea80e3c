package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The courier tip of the checkout form; the checkout offers none yet. Parcelled inline (no fields), read back through [CREATOR]. */
class DisplayTipping : Parcelable {
    override fun equals(other: Any?) = other is DisplayTipping

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DisplayTipping> {
        override fun createFromParcel(parcel: Parcel) = DisplayTipping()

        override fun newArray(size: Int): Array<DisplayTipping?> = arrayOfNulls(size)
    }
}
