package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName

/**
 * The restaurant a dish belongs to, as the dish results carry it.
 */
class DishRestaurantApiModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("branchName")
    val branchName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("primarySlug")
    val primarySlug: String,
    @SerializedName("rating")
    val rating: RatingApiModel,
    @SerializedName("shippingInfoDetails")
    val shippingInfoDetails: ShippingInfoDetailsApiModel
)
