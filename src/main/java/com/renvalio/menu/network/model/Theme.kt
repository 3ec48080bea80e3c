/*
 * Serializable wrapper holding the list of dish recommendations for a theme.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class Theme(
    public val recommendations: List<DishRecommendation>,
)
