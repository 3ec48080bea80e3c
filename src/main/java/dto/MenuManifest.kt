package dto

import com.google.gson.annotations.SerializedName
import com.renvalio.menu.network.model.ImageSource

/**
 * A restaurant's menu as of a moment: its categories (each naming the ids of its items) and where
 * the items and their details are read from (MenuService.getMenuItems / getMenuItemDetails), with
 * what the landing page shows of the restaurant where it has it: its rating, delivery fee bands,
 * service fee (per service type), group ordering, stamp card, legal details (colophon) and the
 * page where it is reported.
 */
data class MenuManifest(
    @SerializedName("RestaurantId") val restaurantId: String,
    @SerializedName("RestaurantName") val restaurantName: String,
    @SerializedName("Categories") val categories: List<Category>,
    @SerializedName("ItemsUrl") val itemsUrl: String,
    @SerializedName("ItemDetailsUrl") val itemDetailsUrl: String,
    @SerializedName("Rating") val rating: Rating? = null,
    @SerializedName("DeliveryFeeBands") val deliveryFeeBands: List<DeliveryFeeBand>? = null,
    @SerializedName("IsGroupOrderingEnabled") val isGroupOrderingEnabled: Boolean = false,
    @SerializedName("HasDeliveryServiceFee") val hasDeliveryServiceFee: Boolean = false,
    @SerializedName("HasCollectionServiceFee") val hasCollectionServiceFee: Boolean = false,
    @SerializedName("StampCard") val stampCard: StampCard? = null,
    @SerializedName("Colophon") val colophon: Colophon? = null,
    @SerializedName("ReportUrl") val reportUrl: String? = null,
) {
    data class Rating(@SerializedName("Average") val average: Double, @SerializedName("Count") val count: Long)

    data class DeliveryFeeBand(
        @SerializedName("MinimumOrderValue") val minimumOrderValue: Double,
        @SerializedName("MaximumOrderValue") val maximumOrderValue: Double?,
        @SerializedName("Fee") val fee: Double,
    )

    data class StampCard(@SerializedName("StampsRequired") val stampsRequired: Int, @SerializedName("RewardValue") val rewardValue: Double)

    data class Colophon(
        @SerializedName("CompanyName") val companyName: String,
        @SerializedName("Address") val address: String,
        @SerializedName("RegistrationNumber") val registrationNumber: String?,
        @SerializedName("WebsiteUrl") val websiteUrl: String?,
        @SerializedName("Url") val url: String?,
    )

    data class Category(
        @SerializedName("Id") val id: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Description") val description: String?,
        @SerializedName("ItemIds") val itemIds: List<String>,
        @SerializedName("Images") val images: List<ImageSource>?,
    )
}
