package dto

import com.google.gson.annotations.SerializedName

/** The cross-sell request (RecommendationsService.getCrossSellItems): the basket's products. */
data class AddressError(
    @SerializedName("restaurantId") val restaurantId: String,
    @SerializedName("productIds") val productIds: List<String>,
)
