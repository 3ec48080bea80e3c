/*
 * Writes a menu item variation to a Parcel by hand. writeToParcel writes id, name and price in
 * that order, and CREATOR reads them back in the same order.
 */
package com.renvalio.menu.model

import android.os.Parcel
import android.os.Parcelable

/** One variation (size, portion...) of a menu item, as shown; written inline by its item. */
data class DisplayItemVariation(
    val id: String,
    val name: String,
    val price: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(price)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisplayItemVariation> {
            // Reads must follow the write order. A null string read back fails the !! check.
            override fun createFromParcel(parcel: Parcel) =
                DisplayItemVariation(parcel.readString()!!, parcel.readString()!!, parcel.readDouble())

            override fun newArray(size: Int): Array<DisplayItemVariation?> = arrayOfNulls(size)
        }
    }
}
