/*
 * Parcelable group-ordering error that carries the participant's role and the restaurant's name.
 */
package com.renvalio.menu.model

import grouporder.ParticipantRole
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupOrderIsInProgress(
    val participantRole: ParticipantRole,
    val restaurantName: String
) : GroupOrderingError
