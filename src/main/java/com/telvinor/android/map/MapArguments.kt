package com.telvinor.android.map

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * What the map screen shows: the delivery and pickup positions, and the restaurant's name and
 * address under its pin.
 */
@Parcelize
data class MapArguments(
    val apiKey: String,
    val title: String?,
    val deliveryPosition: LatLng?,
    val pickupPosition: LatLng?,
    val showDelivery: Boolean,
    val showPickup: Boolean,
    val padding: Int,
    val restaurantName: String?,
    val restaurantAddress: String?,
    val restaurantPostcode: String?
) : Parcelable
