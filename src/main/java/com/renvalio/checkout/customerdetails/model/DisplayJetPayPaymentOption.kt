package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The pay-account (wallet) payment option of the checkout form; the checkout shows none yet. Parcelled inline (no fields), read back through [CREATOR]. */
class DisplayJetPayPaymentOption : Parcelable {
    override fun equals(other: Any?) = other is DisplayJetPayPaymentOption

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DisplayJetPayPaymentOption> {
        override fun createFromParcel(parcel: Parcel) = DisplayJetPayPaymentOption()

        override fun newArray(size: Int): Array<DisplayJetPayPaymentOption?> = arrayOfNulls(size)
    }
}
