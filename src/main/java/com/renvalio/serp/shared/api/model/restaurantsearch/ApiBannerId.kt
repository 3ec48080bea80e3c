/*
 * Inline wrapper for a banner id string; kotlinx.serialization encodes it as the bare string.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ApiBannerId(val value: String)
