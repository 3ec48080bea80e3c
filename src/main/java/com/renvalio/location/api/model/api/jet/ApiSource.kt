/*
 * Holds non-null system and external IDs; decoding fails if either key is missing or null.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSource(
    val systemId: String,
    val externalId: String,
)
