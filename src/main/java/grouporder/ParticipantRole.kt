package grouporder

/** The customer's part in a group order: the host who started it or a participant who joined. */
enum class ParticipantRole {
    HOST,
    PARTICIPANT,
}
