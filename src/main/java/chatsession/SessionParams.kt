package chatsession

/** A chat bot messaging session: the messaging key, who writes and the metadata sent along. */
data class SessionParams(val key: String, val senderName: String, val userId: String, val metadata: Map<String, Any>)
