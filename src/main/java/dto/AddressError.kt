package dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The cross-sell request (RecommendationsService.getCrossSellItems): the basket's products. */
@Serializable
data class AddressError(
    @SerializedName("restaurantId") val restaurantId: String,
    @SerializedName("productIds") val productIds: List<String>,
)
