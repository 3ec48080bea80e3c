package chatbot

import android.content.Context
import androidx.lifecycle.ViewModel
import auth.AuthStateProvider
import auth.authenticatedUser
import com.renvalio.analytics.tracker.JetEventTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import helpcentre.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import livechat.ChatConfig
import ui.UiEvent
import javax.inject.Inject

/** The help chat: its configuration for the signed-in user and the error of a messaging session that could not start, until it is dismissed. */
@HiltViewModel
class HelpZendeskChatBotViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authStateProvider: AuthStateProvider,
    private val jetEventTracker: JetEventTracker,
) : ViewModel() {
    /** The chat bot's messaging settings. */
    data class ZendeskConfig(val key: String, val senderName: String, val userId: String)

    val chatDelegate = HelpChatDelegate()

    private val _messagingError = MutableStateFlow<Throwable?>(null)
    val messagingError: StateFlow<Throwable?> = _messagingError

    private val userId get() = authenticatedUser(authStateProvider.authState)?.consumerId().orEmpty()

    /** The live chat about an order for the help flow. */
    fun configureChat(
        orderId: String?,
        restaurantName: String?,
        timeToArrive: String?,
        pageviewSource: String,
        source: String,
        onConfigured: (ChatConfig) -> Unit,
    ) = onConfigured(ChatConfig(userId, null, null, restaurantName))

    /** The chat bot about an order. */
    fun configureChat(
        orderId: String,
        friendlyOrderId: String,
        orderDeliveryModel: String,
        showQuickReply: Boolean,
        onConfigured: (ZendeskConfig) -> Unit,
    ) = onConfigured(ZendeskConfig(context.getString(R.string.help_chat_account_key), userId.ifEmpty { context.getString(R.string.help_chat_guest) }, userId))

    fun onChatOpened(name: String?) = jetEventTracker.trackEvent(
        UiEvent("iglu:jet/cx_help/jsonschema/1-0-0", mapOf("action" to "chat_opened", "label" to name.orEmpty()), emptyList()),
    )

    fun onMessagingInitialisationError(error: Throwable) {
        _messagingError.value = error
    }

    fun onMessagingErrorDismissed() {
        _messagingError.value = null
    }
}
