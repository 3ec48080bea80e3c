/*
 * Holds one restaurant entry decoded with kotlinx.serialization from JSON whose capitalised keys
 * are mapped to camelCase properties through @SerialName. Nested types mirror nested JSON objects,
 * and the enums hold fixed value sets. Availability and DayOfWeek come from the shared domain
 * package.
 */
package com.renvalio.serp.screen.model.models.data

import com.renvalio.serp.shared.api.model.domain.DayOfWeek
import com.renvalio.serp.shared.api.model.domain.Restaurant.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Restaurant(
    @SerialName("Id")
    val id: Long,
    @SerialName("Name") val name: String,
    @SerialName("SeoName") val seoName: String? = null,
    @SerialName("Availability") val availability: Availability,
    @SerialName("Status") val status: Status,
    @SerialName("ServiceType") val serviceType: ServiceType,
    @SerialName("DefaultDisplayRank") val defaultDisplayRank: Int,
    @SerialName("DealDisplayRank") val dealDisplayRank: Double,
    @SerialName("NewnessDate") val newnessDate: String,
    @SerialName("CuisineTypes") val cuisineTypes: List<CuisineType>,
    @SerialName("Labels") val labels: List<Label>,
    @SerialName("Tags") val tags: List<Tag>,
    @SerialName("Logo") val logo: List<Logo>? = null,
    @SerialName("Banner") val banner: Banner? = null,
    @SerialName("Deals") val deals: List<Deal>,
    @SerialName("Rating") val rating: Rating? = null,
    @SerialName("DeliveryOpeningDateTime") val deliveryOpeningDateTime: DeliveryOpeningDateTimeLocal? = null,
    @SerialName("CollectionOpeningDateTime") val collectionOpeningDateTime: CollectionOpeningDateTimeLocal? = null,
    @SerialName("DriveDistance") val driveDistance: Double? = null,
    @SerialName("DeliveryDetails") val deliveryDetails: DeliveryDetails,
    @SerialName("DeliveryPostcode") val deliveryPostcode: String? = null,
    @SerialName("Postcode") val postcode: String? = null,
    @SerialName("City") val city: String? = null,
    @SerialName("DeliveryType") val deliveryType: DeliveryType,
    @SerialName("ShortResultText") val shortResultText: String? = null,
    @SerialName("DeliveryEtaMinutes") val deliveryEtaMinutes: DeliveryCollectionEtaMinutes,
    @SerialName("CollectionEtaMinutes") val collectionEtaMinutes: DeliveryCollectionEtaMinutes,
    @SerialName("Dishes") val dishes: Dishes? = null,
    @SerialName("DeliveryFees") val deliveryFees: DeliveryFees? = null,
    @SerialName("Address") val address: String? = null,
    @SerialName("LayoutId") val carouselLayoutId: String? = null,
    @SerialName("LayoutTitle") val carouselLayoutTitle: String? = null,
    val hasUnlimitedFreeDeliveryBenefit: Boolean = false
) {

    // The JSON nests the opening date-time one level down under "Value", so this wrapper matches
    // that shape instead of holding the fields directly.
    @Serializable
    data class CollectionOpeningDateTimeLocal(
        @SerialName("Value") val value: RestaurantOpeningDateTimeLocal
    )

    // Same one-level "Value" nesting as the collection wrapper, kept as a separate type so
    // delivery and collection times cannot be swapped by type.
    @Serializable
    data class DeliveryOpeningDateTimeLocal(
        @SerialName("Value") val value: RestaurantOpeningDateTimeLocal
    )

    // These enums carry no @SerialName, so an input string must equal a constant name exactly, for
    // example "RESTAURANT".
    enum class DeliveryType {
        COMPANY, RESTAURANT, ALL
    }

    enum class Label {
        SPONSORED, NEW, PREMIER, FREE_DELIVERY, HALAL, MENU_OF_THE_DAY
    }

    // All five fields are required. timeLocal stays an unparsed string, while day, month and
    // daysUntilOpen are plain integers taken as given.
    @Serializable
    data class RestaurantOpeningDateTimeLocal(
        @SerialName("TimeLocal") val timeLocal: String,
        @SerialName("DayOfWeek") val dayOfWeek: DayOfWeek,
        @SerialName("DayOfMonth") val dayOfMonth: Int,
        @SerialName("Month") val month: Int,
        @SerialName("DaysUntilOpen") val daysUntilOpen: Int
    )

    enum class ServiceType {
        DELIVERY_ONLY, COLLECTION_ONLY, DELIVERY_AND_COLLECTION
    }

    enum class Status {
        OPEN, PREORDER, OFFLINE
    }

    // Every field is nullable with a null default, so an empty object {} decodes to a Tag whose
    // fields are all null.
    @Serializable
    data class Tag(
        @SerialName("DisplayName") val displayName: String? = null,
        @SerialName("Colour") val colour: String? = null,
        @SerialName("BackgroundColour") val backgroundColour: String? = null,
        @SerialName("Priority") val priority: Int? = null
    )

}
