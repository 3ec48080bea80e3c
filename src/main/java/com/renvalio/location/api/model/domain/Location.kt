/*
 * Parcelable written by hand: writeToParcel puts latitude then longitude, and CREATOR reads two
 * doubles back in that same order. Both sides must keep the same order.
 */
package com.renvalio.location.api.model.domain

import android.os.Parcel
import android.os.Parcelable

/** A position: latitude and longitude in degrees. */
data class Location(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude.
            override fun createFromParcel(parcel: Parcel) = Location(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
