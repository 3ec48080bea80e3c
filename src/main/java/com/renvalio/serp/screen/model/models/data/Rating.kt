/*
 * Holds optional rating figures for decoding; every property defaults to null, so any of the three
 * keys may be absent.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    @SerialName("RatingStars")
    val ratingStars : Double? = null,
    @SerialName("NumberOfRatings")
    val numberOfRatings : Int? = null,
    @SerialName("UsersAverageRating")
    val usersAverageRating : Double? = null
)
