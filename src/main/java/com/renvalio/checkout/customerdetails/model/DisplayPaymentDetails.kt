package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The payment details (saved card, one-click) of the checkout form; none are kept yet. Parcelled inline (no fields), read back through [CREATOR]. */
class DisplayPaymentDetails : Parcelable {
    override fun equals(other: Any?) = other is DisplayPaymentDetails

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DisplayPaymentDetails> {
        override fun createFromParcel(parcel: Parcel) = DisplayPaymentDetails()

        override fun newArray(size: Int): Array<DisplayPaymentDetails?> = arrayOfNulls(size)
    }
}
