/*
 * Carries review details, including a nested scores object, decoded by kotlinx.serialization.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to false, empty text, zero,
 * null or an empty scores object instead of failing.
 */
@Serializable
data class ReviewInfoResponse(
    val canReview: Boolean = false,
    val reviewerGivenName: String = "",
    val isReviewed: Boolean = false,
    val maximumScore: Float = 0f,
    val averageScore: Float? = null,
    val scores: ScoresResponse = ScoresResponse(),
    val comments: String? = null,
    val ratingCode: String? = null,
    val reviewDate: String = "",
    val type: String? = null
)
