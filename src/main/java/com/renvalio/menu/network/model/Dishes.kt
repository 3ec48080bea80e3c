package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

/** The recommended dishes of a menu (RecommendationsService.getDishItems), grouped in themes. */
@Serializable
data class Dishes(
    val themes: List<Theme>,
)
