package responses

import kotlinx.serialization.Serializable

/**
 * The restaurant behind a basket, read from the basket's restaurant info address.
 */
@Serializable
data class RestaurantInfoResponse(
    val id: String,
    val seoName: String,
    val name: String,
    val isOpen: Boolean = false,
    // The restaurant info screen's details (the restaurant's info address): each may be missing.
    val address: Address? = null,
    val openingTimes: List<ServiceOpeningTimes> = emptyList(),
    val cuisines: List<String> = emptyList(),
    val about: String? = null,
    val email: String? = null,
    val alcoholLicence: String? = null,
    val traderDeclaration: String? = null,
    val colophon: Colophon? = null,
    val hygieneRating: HygieneRating? = null,
    val reportUrl: String? = null,
) {
    @Serializable
    data class Address(val firstLine: String, val postcode: String, val city: String, val latitude: Double? = null, val longitude: Double? = null)

    /** A service's (delivery, collection) hours: each range holds for its days (1 Monday .. 7 Sunday). */
    @Serializable
    data class ServiceOpeningTimes(val serviceType: String, val times: List<TimeRange>)

    @Serializable
    data class TimeRange(val days: List<Int>, val start: String, val end: String)

    @Serializable
    data class Colophon(val companyName: String, val address: String, val registrationNumber: String? = null, val email: String? = null)

    @Serializable
    data class HygieneRating(
        val rating: String,
        val ratingStatus: String,
        val description: String,
        val imageUrl: String,
        val moreInfoUrl: String,
        val inspectionDate: String? = null,
    )
}
