/*
 * Gson models of Google's geocoding JSON, also reused for a place-details result. Each result
 * holds typed address components and an optional location, and component() looks up a component by
 * its type.
 */
package com.telvinor.android.repositories.googleplaces.model

import com.google.gson.annotations.SerializedName

/** Google's geocoding answer: its status and the addresses found, best first. */
class GeocodeApiResponse(
    val status: String = "",
    val results: List<Result> = emptyList()
) {
    /**
     * Every parameter has a default, so a no-argument constructor exists and Gson keeps these
     * defaults for fields the JSON leaves out.
     */
    class Result(
        @SerializedName("place_id") val placeId: String? = null,
        @SerializedName("formatted_address") val formattedAddress: String? = null,
        @SerializedName("address_components") val addressComponents: List<Component> = emptyList(),
        val geometry: Geometry? = null
    ) {
        /**
         * Returns the first component whose types include the one asked for. A component typed
         * [country, political] matches "country".
         */
        fun component(type: String): Component? = addressComponents.firstOrNull { type in it.types }
    }

    class Component(
        @SerializedName("long_name") val longName: String = "",
        @SerializedName("short_name") val shortName: String = "",
        val types: List<String> = emptyList()
    )

    class Geometry(val location: LatLng? = null)

    class LatLng(val lat: Double = 0.0, val lng: Double = 0.0)
}
