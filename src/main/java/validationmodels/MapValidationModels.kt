package validationmodels

import com.renvalio.consumer.api.repository.model.ConsumerAddress
import geocoding.GeocodingSettings
import maps.MapType

object MapValidationModels {
    /** What the pin confirmation starts from: the address, where it was found and where it was pinned before (0.0 when never). */
    data class Params(
        val addressLatitude: Double,
        val addressLongitude: Double,
        val defaultZoomLevel: Float,
        val consumerAddress: ConsumerAddress?,
        val formattedAddressLatitude: Double,
        val formattedAddressLongitude: Double,
        val mapType: MapType,
        val geocodingSettings: GeocodingSettings,
        val shouldShowSkip: Boolean,
        val shouldUpdateRecentSearch: Boolean,
    )
}
