/*
 * Parcelable group-ordering error that carries the item cap, the initiator's name and the
 * participant's role.
 */
package com.renvalio.menu.model

import grouporder.ParticipantRole
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupOrderLimitReached(
    val maxItems: Int,
    val initiatorName: String,
    val participantRole: ParticipantRole
) : GroupOrderingError
