package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A number of restaurants.
 */
@Serializable
@JvmInline
internal value class ApiRestaurantsNumber(val value: Int)
