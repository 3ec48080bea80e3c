/*
 * One restaurant from the search results, filled by Gson under the serialized names. Its cuisine
 * types, rating, shipping details and supported features are nested models. None of the fields is
 * declared nullable, but Gson does not itself enforce Kotlin's non-null types.
 */
package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName

class RestaurantApiModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("branchName")
    val branchName: String,
    @SerializedName("cuisineTypes")
    val cuisineTypes: List<CuisineApiModel>,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("primarySlug")
    val primarySlug: String,
    @SerializedName("isNew")
    val isNew: Boolean,
    @SerializedName("rating")
    val rating: RatingApiModel,
    @SerializedName("shippingInfoDetails")
    val shippingInfoDetails: ShippingInfoDetailsApiModel,
    @SerializedName("supports")
    val supports: SupportsApiModel
)
