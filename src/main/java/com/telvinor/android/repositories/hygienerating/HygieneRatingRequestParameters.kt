/*
 * The restaurant, country and language that a hygiene-rating request is made with.
 */
package com.telvinor.android.repositories.hygienerating

data class HygieneRatingRequestParameters(
    val restaurantId: String,
    val countryCode: String,
    val language: String
)
