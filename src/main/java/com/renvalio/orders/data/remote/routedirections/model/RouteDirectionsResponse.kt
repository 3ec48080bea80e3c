/*
 * Decodes a route-directions JSON payload into nested serializable data classes that
 * kotlinx.serialization fills in one pass. A response holds geocoded waypoints and routes, each
 * route splits into legs and each leg into steps, and location, distance, duration and polyline
 * types are shared across those levels. SerialName maps the snake_case JSON keys to camelCase
 * properties. No property has a default, so every key must be present or decoding fails.
 */
package com.renvalio.orders.data.remote.routedirections.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteDirectionsResponse(
    @SerialName("geocoded_waypoints") val geocodedWaypoints: List<GeocodedWaypointResponse>,
    val routes: List<RouteResponse>
) {

    @Serializable
    data class GeocodedWaypointResponse(
        @SerialName("geocoder_status") val geocoderStatus: String,
        @SerialName("place_id") val placeId: String,
        val types: List<String>
    )

    /**
     * Legs are kept in the order the JSON lists them, and the overview polyline covers the whole
     * route.
     */
    @Serializable
    data class RouteResponse(
        val bounds: BoundsResponse,
        val copyrights: String,
        val legs: List<LegResponse>,
        @SerialName("overview_polyline") val overviewPolyline: PolylineResponse
    )

    /**
     * The two corners together give the rectangle that encloses the route.
     */
    @Serializable
    data class BoundsResponse(
        val northeast: LocationResponse,
        val southwest: LocationResponse
    )

    /**
     * The points string is kept exactly as received, and nothing here turns it into coordinates.
     */
    @Serializable
    data class PolylineResponse(
        val points: String
    )

    @Serializable
    data class LegResponse(
        val distance: DistanceResponse,
        val duration: DurationResponse,
        @SerialName("end_address") val endAddress: String,
        @SerialName("end_location") val endLocation: LocationResponse,
        @SerialName("start_address") val startAddress: String,
        @SerialName("start_location") val startLocation: LocationResponse,
        val steps: List<StepResponse>
    )

    @Serializable
    data class StepResponse(
        val distance: DistanceResponse,
        val duration: DurationResponse,
        @SerialName("end_location") val endLocation: LocationResponse,
        @SerialName("html_instructions") val htmlInstructions: String,
        val polyline: PolylineResponse,
        @SerialName("start_location") val startLocation: LocationResponse,
        @SerialName("travel_mode") val travelMode: String
    )

    /**
     * Text is the display form and value the number behind it, and a number outside Int range
     * fails decoding.
     */
    @Serializable
    data class DistanceResponse(
        val text: String,
        val value: Int
    )

    @Serializable
    data class DurationResponse(
        val text: String,
        val value: Int
    )

    /**
     * Both coordinates are Doubles, so a JSON integer such as 12 decodes as 12.0.
     */
    @Serializable
    data class LocationResponse(
        val lat: Double,
        val lng: Double
    )
}
