/*
 * Makes a product name Parcelable, so it can travel in a Parcel, by writing it as a single string
 * and reading it back through CREATOR.
 */
package com.telvinor.android.activity.basket

import android.os.Parcel
import android.os.Parcelable

data class ProductAvailabilityChange(val productName: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
    }

    companion object CREATOR : Parcelable.Creator<ProductAvailabilityChange> {
        override fun createFromParcel(parcel: Parcel): ProductAvailabilityChange {
            // The !! throws a NullPointerException if the parcel yields a null string.
            return ProductAvailabilityChange(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductAvailabilityChange?> {
            return arrayOfNulls(size)
        }
    }
}
