package livechat

/** What the chat agent is told about the order, whoever asks. */
data class ChatAnonymousAttributes(
    val orderStatus: String?,
    val restaurantId: String?,
    val restaurantName: String?,
    val numberOrder: String?,
)

/** What the chat agent is told about a signed-in user's help session. */
data class ChatAuthenticatedAttributes(
    val source: String,
    val pageviewSource: String,
    val cartId: String?,
    val loggedIn: Boolean?,
    val contextName: String,
    val signInTelephone: String,
    val orderId: String?,
)

/** The chat to start: the user's account and the order it is about. */
data class ChatConfig(
    private val accountUid: String,
    private val orderStatus: String?,
    private val restaurantId: String?,
    private val restaurantName: String?,
) {
    fun accountUid() = accountUid
    fun orderStatus() = orderStatus
    fun restaurantId() = restaurantId
    fun restaurantName() = restaurantName
}
