package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The account credit the checkout form offers; the checkout shows none yet. Parcelled inline (no fields), read back through [CREATOR]. */
class DisplayAccountCredit : Parcelable {
    override fun equals(other: Any?) = other is DisplayAccountCredit

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DisplayAccountCredit> {
        override fun createFromParcel(parcel: Parcel) = DisplayAccountCredit()

        override fun newArray(size: Int): Array<DisplayAccountCredit?> = arrayOfNulls(size)
    }
}
