package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

/** One recommended product of a [Theme]. */
@Serializable
data class DishRecommendation(
    val productId: String,
)
