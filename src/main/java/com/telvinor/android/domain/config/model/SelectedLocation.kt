/*
 * Two data subclasses implement the shared abstract fields. Because the class is sealed, a when
 * over a location covers Postcode and Subarea without an else branch.
 */
package com.telvinor.android.domain.config.model

/**
 * The location the user orders for: a delivery area (postcode) or a subarea of one.
 */
sealed class SelectedLocation {
    abstract val deliveryAreaId: String
    /**
     * Both coordinates are nullable, and hasValidCoordinates is true only when both are set. For
     * example, latitude 52.1 with a null longitude counts as having no coordinates.
     */
    abstract val latitude: Double?
    abstract val longitude: Double?
    abstract val description: String?
    abstract val googlePlaceReference: String?

    val hasValidCoordinates: Boolean
        get() = latitude != null && longitude != null

    data class Postcode @JvmOverloads constructor(
        override val deliveryAreaId: String,
        override val latitude: Double? = null,
        override val longitude: Double? = null,
        override val description: String? = null,
        override val googlePlaceReference: String? = null,
        val postcode: String? = null
    ) : SelectedLocation()

    /**
     * Unlike in Postcode, the parent area id has no default and must always be given.
     */
    data class Subarea @JvmOverloads constructor(
        override val deliveryAreaId: String,
        val parentDeliveryAreaId: String,
        override val latitude: Double? = null,
        override val longitude: Double? = null,
        override val description: String? = null,
        override val googlePlaceReference: String? = null
    ) : SelectedLocation()
}
