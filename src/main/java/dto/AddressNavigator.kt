package dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The cross-sell answer (RecommendationsService.getCrossSellItems): products to suggest. */
@Serializable
data class AddressNavigator(
    @SerializedName("productIds") val productIds: List<String>,
)
