package menudomain

import com.renvalio.menu.groupordering.ParticipantGroupOrderParams

/** Where a group order link leads: into the group order (as its host or a participant) or nowhere. */
sealed class GroupOrderDestination {
    data class Participant(val params: ParticipantGroupOrderParams) : GroupOrderDestination()
    data class Host(val params: ParticipantGroupOrderParams) : GroupOrderDestination()
    data object NotFound : GroupOrderDestination()
    data object Expired : GroupOrderDestination()
    data object Closed : GroupOrderDestination()
    data class Failed(val throwable: Throwable) : GroupOrderDestination()
}
