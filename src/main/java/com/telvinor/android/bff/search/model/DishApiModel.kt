/*
 * One dish from the search results, filled by Gson under the JSON names given. price is read
 * straight into a BigDecimal, nextAvailableHour may be absent, and the dish's restaurant comes as
 * a nested model.
 */
package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class DishApiModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
    @SerializedName("isAvailableForPreOrder")
    val isAvailableForPreOrder: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("nextAvailableHour")
    val nextAvailableHour: String?,
    @SerializedName("price")
    val price: BigDecimal,
    @SerializedName("restaurant")
    val restaurant: DishRestaurantApiModel
)
