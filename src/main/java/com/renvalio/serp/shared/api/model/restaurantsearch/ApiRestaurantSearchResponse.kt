/*
 * Models the top-level restaurant search response decoded with kotlinx.serialization, with the
 * restaurant list decoded by its own list serializer.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import serializers.ApiRestaurantListSerializer

/**
 * Decoding fails if any field without a default is absent; sponsored, defaultLayout and banners
 * may be omitted and then are null.
 */
@Serializable
internal data class ApiRestaurantSearchResponse(
    val metaData: ApiMetadata,
    @Serializable(with = ApiRestaurantListSerializer::class)
    val restaurants: List<ApiRestaurant>,
    val deliveryFees: ApiDeliveryFees,
    val promotedPlacement: ApiPromotedPlacement,
    val sponsored: Map<ApiLayoutId, ApiSponsoredVertical>? = null,
    val filters: Map<ApiFilterUniqueName, ApiFilter>,
    val defaultLayout: ApiVerticalsLayout? = null,
    val enrichedLists: Map<ApiLayoutId, ApiEnrichedListInfo>,
    val banners: Map<ApiBannerId, ApiBanner>? = null,
)
