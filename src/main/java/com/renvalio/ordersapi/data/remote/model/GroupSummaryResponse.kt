/*
 * Deserializable group name with its participant list, each entry decoded as a
 * ParticipantResponse.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupSummaryResponse(val groupName : String,
                                val participants : List<ParticipantResponse>)
