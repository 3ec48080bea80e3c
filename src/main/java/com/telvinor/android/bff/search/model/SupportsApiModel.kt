/*
 * Whether a restaurant offers discounts and stamp cards, read from search results.
 */
package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName

class SupportsApiModel(
    @SerializedName("discounts")
    val discounts: Boolean,
    @SerializedName("stampCards")
    val stampCards: Boolean
)
