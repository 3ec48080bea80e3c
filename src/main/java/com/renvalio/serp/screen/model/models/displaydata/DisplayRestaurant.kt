/*
 * Holds one restaurant entry as decoded from, or encoded to, JSON whose keys are PascalCase names
 * mapped by SerialName onto camelCase properties. As a subclass of RestaurantListViewType, it can
 * sit in a list alongside that type's other subclasses. Identity, naming, flags, deals and tags
 * are fixed vals. Ratings, location, delivery and collection ETA ranges, open, preorder and
 * offline state, opening times and delivery cost bands are vars, so they can change after decoding
 * without a copy.
 */
package com.renvalio.serp.screen.model.models.displaydata

import com.renvalio.serp.screen.model.models.data.Deal
import com.renvalio.serp.screen.model.models.data.Restaurant
import dishes.Dishes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only id, name, seoName, cuisineTypes, labels, isSponsored, isPremier, isNew, deals and tags lack
 * defaults, so JSON missing any of them fails to decode; every other key may be absent and takes
 * its default. The last three properties have no SerialName, so their JSON keys are the Kotlin
 * names as written. Dishes is Transient, so it is never read from or written to JSON and comes out
 * null after decoding, yet as a constructor property it still counts in equals, hashCode and copy.
 */
@Serializable
data class DisplayRestaurant(
    @SerialName("Id") val id: Long,
    @SerialName("Name") val name: String,
    @SerialName("SeoName") val seoName: String,
    @SerialName("Logo") val logo: String? = null,
    @SerialName("Banner") val banner: String? = null,
    @SerialName("CuisineTypes") val cuisineTypes: String,
    @SerialName("Labels") val labels: String,
    @SerialName("IsSponsored") val isSponsored: Boolean,
    @SerialName("IsPremier") val isPremier: Boolean,
    @SerialName("IsNew") val isNew: Boolean,
    @SerialName("RatingStars") var ratingStars: Double? = null,
    @SerialName("NumberOfRatings") var numberOfRatings: Int? = null,
    @SerialName("DriveDistance") val driveDistance: Double? = null,
    @SerialName("Deals") val deals: List<Deal>,
    @SerialName("Tags") val tags: List<Restaurant.Tag>,
    @SerialName("DeliveryPostcode") var deliveryPostcode: String? = null,
    @SerialName("Postcode") var postcode: String? = null,
    @SerialName("City") var city: String? = null,
    @SerialName("DeliveryEtaMinutesLowerRange") var deliveryEtaMinutesLowerRange: Int? = null,
    @SerialName("DeliveryEtaMinutesUpperRange") var deliveryEtaMinutesUpperRange: Int? = null,
    @SerialName("DeliveryEtaMinutesApproximate") var deliveryEtaMinutesApproximate: Int? = null,
    @SerialName("CollectionEtaMinutesLowerRange") var collectionEtaMinutesLowerRange: Int? = null,
    @SerialName("CollectionEtaMinutesUpperRange") var collectionEtaMinutesUpperRange: Int? = null,
    @SerialName("CollectionEtaMinutesApproximate") var collectionEtaMinutesApproximate: Int? = null,
    @SerialName("IsOpen") var isOpen: Boolean = false,
    @SerialName("IsPreorder") var isPreorder: Boolean = false,
    @SerialName("IsOffline") var isOffline: Boolean = false,
    @SerialName("IsOpenForDelivery") var isOpenForDelivery: Boolean = false,
    @SerialName("IsOpenForCollection") var isOpenForCollection: Boolean = false,
    @SerialName("IsPreorderForDelivery") var isPreorderForDelivery: Boolean = false,
    @SerialName("IsPreorderForCollection") var isPreorderForCollection: Boolean = false,
    @SerialName("IsOfflineForDelivery") var isOfflineForDelivery: Boolean = false,
    @SerialName("IsOfflineForCollection") var isOfflineForCollection: Boolean = false,
    @SerialName("CollectionOpeningDateTime")
    var collectionOpeningDateTime: Restaurant.CollectionOpeningDateTimeLocal? = null,
    @SerialName("DeliveryOpeningDateTime")
    var deliveryOpeningDateTime: Restaurant.DeliveryOpeningDateTimeLocal? = null,
    @Transient val dishes: Dishes? = null,
    @SerialName("CuisineSeo") val cuisineSeo: String? = null,
    @SerialName("ShortResultText") val shortResultText: String? = null,
    @SerialName("DeliveryCostMinBand") var deliveryCostMinBand: Double? = null,
    @SerialName("DeliveryCostMaxBand") var deliveryCostMaxBand: Double? = null,
    @SerialName("DeliveryMinimumOrderValueBand") var deliveryMinimumOrderValueBand: Double? = null,
    @SerialName("Address") val address: String? = null,
    val hasUnlimitedFreeDeliveryBenefit: Boolean = false,
    val isSponsoredInCarouselIds: List<String> = emptyList(),
    val alternativeDeliveryAvailable: Boolean = false,
) : RestaurantListViewType()
