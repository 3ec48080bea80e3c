/*
 * Carries a location to the "location" destination by writing its fields into the intent that
 * populateIntent is given.
 */
package locationpicker

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** The map of a location (the menu's delivery area), opened at its coordinates. */
data class LocationDestination(private val location: Location) : IntentDestination(destination = "location") {

    sealed class Location {
        data class Coordinates(val latitude: Double, val longitude: Double, val areaId: String) : Location()
    }

    /**
     * The keys are "latitude" and "longitude" (Double) and "area_id" (String), so the receiving
     * side must read them with the same keys and types.
     */
    override fun populateIntent(context: Context, intent: Intent) {
        when (location) {
            is Location.Coordinates -> intent.putExtra("latitude", location.latitude)
                .putExtra("longitude", location.longitude)
                .putExtra("area_id", location.areaId)
        }
    }
}
