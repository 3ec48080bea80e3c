package com.telvinor.android.repositories.location.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Where a restaurant list is asked for, with the address the user chose: a postcode, a subarea
 * (a delivery area id below a postcode) or bare coordinates.
 */
sealed class RestaurantListLocation : Parcelable, Serializable {
    abstract val formattedAddress: String?
    abstract val postcode: String?
    abstract val latitude: Double?
    abstract val longitude: Double?
}

@Parcelize
data class PostcodeRestaurantListLocation @JvmOverloads constructor(
    override val formattedAddress: String?,
    override val postcode: String?,
    override val latitude: Double? = null,
    override val longitude: Double? = null
) : RestaurantListLocation()

@Parcelize
data class SubareaRestaurantListLocation(
    val subareaId: String,
    override val formattedAddress: String?,
    override val postcode: String?
) : RestaurantListLocation() {
    override val latitude: Double? get() = null
    override val longitude: Double? get() = null
}

@Parcelize
data class LatLonRestaurantListLocation(
    override val formattedAddress: String?,
    override val postcode: String?,
    override val latitude: Double,
    override val longitude: Double
) : RestaurantListLocation()
