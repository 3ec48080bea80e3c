/*
 * Typed Double wrapper, serialized as the plain number with no enclosing object.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ApiLatitude(
    val value: Double,
)
