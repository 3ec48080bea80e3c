/*
 * Decodes a participant as a required id and name pair.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
public data class ParticipantResponse(
    public val id: String,
    public val name: String,
)
