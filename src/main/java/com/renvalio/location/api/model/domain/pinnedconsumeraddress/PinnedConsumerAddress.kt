/*
 * Parcelable pair of an address and its map data. writeToParcel writes the address as a Parcelable
 * and then the map data inline, and CREATOR reads them back in the same order.
 */
package com.renvalio.location.api.model.domain.pinnedconsumeraddress

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.renvalio.consumer.api.repository.model.ConsumerAddress

/** An address and the map position the consumer pinned it at. */
data class PinnedConsumerAddress internal constructor(
    val address: ConsumerAddress,
    internal val mapData: MapData,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
        // MapData is written inline with no class header, which is why the reader calls
        // MapData.CREATOR directly instead of readParcelable.
        mapData.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PinnedConsumerAddress> {
            override fun createFromParcel(parcel: Parcel) = PinnedConsumerAddress(
                ParcelCompat.readParcelable(parcel, ConsumerAddress::class.java.classLoader, ConsumerAddress::class.java)!!,
                MapData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<PinnedConsumerAddress?> = arrayOfNulls(size)
        }
    }
}
