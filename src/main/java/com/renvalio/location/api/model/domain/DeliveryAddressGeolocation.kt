/*
 * Carries a delivery address's geolocation result and moves it across Android parcels.
 * writeToParcel writes the fields in a fixed order, with enums as names and the optional pinned
 * address behind an int flag. ParcelCreator reads them back in the same order, so both sides must
 * change together.
 */
package com.renvalio.location.api.model.domain

import android.os.Parcel
import android.os.Parcelable

import com.renvalio.location.api.model.domain.pinnedconsumeraddress.PinnedConsumerAddress

import geolocation.Accuracy
import geolocation.GeolocationMethod
import geolocation.MatchScore
import geolocation.Provider

data class DeliveryAddressGeolocation(
    val accuracy: Accuracy = Accuracy.NOT_FOUND,
    val matchScore: MatchScore = MatchScore.UNKNOWN,
    val location: Location = Location(
        latitude = Double.MAX_VALUE,
        longitude = Double.MAX_VALUE,
    ),
    val provider: Provider = Provider.UNKNOWN,
    val pinnedConsumerAddress: PinnedConsumerAddress? = null,
    val geolocationMethod: GeolocationMethod,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Each enum is stored by its name, so renaming a constant makes a parcel written before the
     * rename fail in valueOf when read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accuracy.name)
        dest.writeString(matchScore.name)
        location.writeToParcel(dest, flags)
        dest.writeString(provider.name)

        // The 1 or 0 marker tells the reader whether a PinnedConsumerAddress follows. On read, any
        // non-zero value counts as present.
        if (pinnedConsumerAddress != null) {
            dest.writeInt(1)
            pinnedConsumerAddress.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(geolocationMethod.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressGeolocation> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DeliveryAddressGeolocation> {
        /**
         * A null string fails at !! and an unknown name fails in valueOf, so a parcel with a
         * different layout throws instead of falling back to the defaults.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressGeolocation =
            DeliveryAddressGeolocation(
                Accuracy.valueOf(parcel.readString()!!),
                MatchScore.valueOf(parcel.readString()!!),
                Location.CREATOR.createFromParcel(parcel),
                Provider.valueOf(parcel.readString()!!),
                when (parcel.readInt()) {
                    0 -> null
                    else -> PinnedConsumerAddress.CREATOR.createFromParcel(parcel)
                },
                GeolocationMethod.valueOf(parcel.readString()!!),
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DeliveryAddressGeolocation?> = arrayOfNulls(size)
    }
}
