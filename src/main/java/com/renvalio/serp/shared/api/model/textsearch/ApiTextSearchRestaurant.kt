/*
 * Serializable text search restaurant: an id, optional promotion data and a product list.
 */
package com.renvalio.serp.shared.api.model.textsearch

import com.renvalio.serp.shared.api.model.restaurantsearch.ApiRestaurantCampaignId
import com.renvalio.serp.shared.api.model.restaurantsearch.ApiRestaurantId
import kotlinx.serialization.Serializable

/**
 * The two nullable fields default to null when missing from input.
 */
@Serializable
data class ApiTextSearchRestaurant(
    val restaurantId: ApiRestaurantId,
    val isPromoted: Boolean? = null,
    val sponsoredCampaignId: ApiRestaurantCampaignId? = null,
    val products: List<ApiTextSearchProduct>,
)
