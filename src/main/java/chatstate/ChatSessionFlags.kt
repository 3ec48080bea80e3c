package chatstate

/** Which help chats the user opened in this process. */
object ChatSessionFlags {
    var livechatOpened = false
        private set
    var chatbotOpened = false
        private set

    fun setLivechatOpened(opened: Boolean) {
        livechatOpened = opened
    }

    fun setChatbotOpened(opened: Boolean) {
        chatbotOpened = opened
    }
}
