/*
 * Holds a map position (latitude, longitude, display mode and zoom) and writes it to a Parcel
 * field by field. CREATOR rebuilds it by reading the same fields back in the same order.
 */
package com.renvalio.location.api.model.domain.pinnedconsumeraddress

import android.os.Parcel
import android.os.Parcelable
import mapmode.MapMode

internal data class MapData(
    val latitude: Double,
    val longitude: Double,
    val mode: MapMode,
    val zoomLevel: Float,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // The mode is stored as its enum constant name and read back with valueOf, so renaming a
        // constant makes parcels written before the rename fail to read.
        dest.writeString(mode.name)
        dest.writeFloat(zoomLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapData> = object : Parcelable.Creator<MapData> {
            override fun createFromParcel(parcel: Parcel): MapData {
                return MapData(
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    mode = MapMode.valueOf(parcel.readString()!!),
                    zoomLevel = parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<MapData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
