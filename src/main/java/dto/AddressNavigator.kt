package dto

import com.google.gson.annotations.SerializedName

/** The cross-sell answer (RecommendationsService.getCrossSellItems): products to suggest. */
data class AddressNavigator(
    @SerializedName("productIds") val productIds: List<String>,
)
