package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The basket's fee and discount lines on the checkout form; the form shows the checkout's total instead. Parcelled inline (no fields), read back through [CREATOR]. */
class DisplayBasketBreakdown : Parcelable {
    override fun equals(other: Any?) = other is DisplayBasketBreakdown

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DisplayBasketBreakdown> {
        override fun createFromParcel(parcel: Parcel) = DisplayBasketBreakdown()

        override fun newArray(size: Int): Array<DisplayBasketBreakdown?> = arrayOfNulls(size)
    }
}
