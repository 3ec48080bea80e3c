/*
 * One cuisine type of a restaurant, read by Gson from the search response.
 */
package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName

class CuisineApiModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cuisineTypeLabel")
    val cuisineTypeLabel: String
)
