/*
 * Typed String wrapper that kotlinx serialization encodes as the bare string itself.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ApiFirstLine(
    val value: String,
)
