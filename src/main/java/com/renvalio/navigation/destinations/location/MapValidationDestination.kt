/*
 * Builds the intent for the map validation screen from one parameter object, copying each of its
 * fields into a separate extra.
 */
package com.renvalio.navigation.destinations.location

import android.content.Context
import android.content.Intent
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import navigation.IntentDestination

/** The map on which the consumer confirms an address's pin ("map-validation"). */
data class MapValidationDestination(private val params: MapParams) : IntentDestination(destination = "map-validation") {

    /**
     * Not Parcelable: it never goes into the intent as a whole, and its fields are copied out one
     * by one below.
     */
    data class MapParams(
        val address: ConsumerAddress,
        val lat: Double?,
        val lon: Double?,
        val showDialogOnBoundsPolygon: Boolean,
        val origin: String,
        val mapPlatform: String,
    )

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("consumer_address", params.address)
        /**
         * Each coordinate is added only when known, so a null leaves its extra absent; one can be
         * present without the other.
         */
        params.lat?.let { intent.putExtra("address_latitude", it) }
        params.lon?.let { intent.putExtra("address_longitude", it) }
        intent.putExtra("show_dialog_on_bounds_polygon", params.showDialogOnBoundsPolygon)
        /**
         * The origin and map platform travel under geocoding keys, whose names differ from the
         * fields.
         */
        intent.putExtra("geocoding_method", params.origin)
        intent.putExtra("geocoding_provider", params.mapPlatform)
    }
}
