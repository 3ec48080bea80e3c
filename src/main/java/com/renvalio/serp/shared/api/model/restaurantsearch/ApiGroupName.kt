/*
 * Gives a String its own type while serializing as just that string.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ApiGroupName(
    val value: String,
)
