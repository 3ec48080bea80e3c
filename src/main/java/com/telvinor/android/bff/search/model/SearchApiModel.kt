package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName

/**
 * One page of search results. The `select` query decides which list the backend fills; the other
 * one is absent.
 */
class SearchApiModel(
    @SerializedName("currentPage")
    val currentPage: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("restaurants")
    val restaurants: List<RestaurantApiModel>?,
    @SerializedName("dishes")
    val dishes: List<DishApiModel>?
)
