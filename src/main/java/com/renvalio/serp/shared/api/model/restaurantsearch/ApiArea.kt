/*
 * Wraps an area string as an inline value class, which serializes as a bare string.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
internal value class ApiArea(val value: String)
