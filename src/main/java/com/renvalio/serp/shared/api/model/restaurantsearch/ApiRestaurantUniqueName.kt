package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A unique name identifying a restaurant.
 */
@Serializable
@JvmInline
internal value class ApiRestaurantUniqueName(val value: String)
