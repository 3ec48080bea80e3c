/*
 * Carries a product name and its old and new BigDecimal prices across a Parcel.
 */
package com.telvinor.android.activity.basket

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ProductPriceChange(val productName: String, val oldPrice: BigDecimal, val newPrice: BigDecimal) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields are written as name, old price, new price, and createFromParcel must read them
     * back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeSerializable(oldPrice)
        parcel.writeSerializable(newPrice)
    }

    companion object CREATOR : Parcelable.Creator<ProductPriceChange> {
        /**
         * Each Serializable read is cast back to BigDecimal, and a null name makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ProductPriceChange =
            ProductPriceChange(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )

        override fun newArray(size: Int): Array<ProductPriceChange?> = arrayOfNulls(size)
    }
}
