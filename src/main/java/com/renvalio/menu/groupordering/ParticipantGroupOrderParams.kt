package com.renvalio.menu.groupordering

import kotlinx.parcelize.Parcelize

/** A group order to join: its id and its name, and whether its order is already placed. */
@Parcelize
data class ParticipantGroupOrderParams(
    val groupOrderId: String,
    val groupOrderName: String?,
    val isOrderCompleted: Boolean,
) : GroupOrderInput
