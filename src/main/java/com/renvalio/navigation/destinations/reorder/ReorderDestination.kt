/*
 * Describes the "reorder" navigation target: the order and restaurant identifiers travel as URI
 * query parameters, while the reorder-tile flag and optional location details travel as intent
 * extras. LocationParams is a hand-written Parcelable whose write and read sides must agree field
 * by field, because a Parcel carries values in sequence with no names.
 */
package com.renvalio.navigation.destinations.reorder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import navigation.Destination

data class ReorderDestination(
    private val orderId: String,
    private val friendlyOrderId: String,
    private val restaurantId: String,
    private val restaurantSeoName: String,
    private val fromReorderTile: Boolean,
    private val locationParams: LocationParams?
) : Destination("reorder") {

    /**
     * Location details go in as a Parcelable extra rather than query parameters, so they are
     * serialized through LocationParams.writeToParcel.
     */
    override fun addIntentExtras(context: Context, intent: Intent) {
        intent.putExtra("com.renvalio.app.extras.REORDER_TILE", fromReorderTile)
        intent.putExtra("com.renvalio.app.extras.LOCATION_PARAMS", locationParams)
    }

    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        // The four identifiers are appended in this order, and Uri.Builder encodes each value.
        uriBuilder.appendQueryParameter("orderId", orderId)
            .appendQueryParameter("friendlyOrderId", friendlyOrderId)
            .appendQueryParameter("restaurantId", restaurantId)
            .appendQueryParameter("restaurantSeoName", restaurantSeoName)
    }

    data class LocationParams(
        val bestPostcode: String,
        val isSearchLocation: Boolean,
        val latitude: Double?,
        val longitude: Double?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes bestPostcode, then isSearchLocation as 1 or 0, then for each coordinate a
         * presence int followed by the double only when present. For example, latitude 51.5 and
         * longitude null write 1, 51.5, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bestPostcode)
            dest.writeInt(if (isSearchLocation) 1 else 0)
            if (latitude == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(latitude)
            }
            if (longitude == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(longitude)
            }
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<LocationParams> {
                    // Reads must follow writeToParcel's exact order. The !! relies on bestPostcode
                    // always having been written non-null.
                    override fun createFromParcel(parcel: Parcel) = LocationParams(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        }
                    )

                    override fun newArray(size: Int) = arrayOfNulls<LocationParams>(size)
                }
        }
    }
}
