/*
 * Opens a Zendesk chatbot session for an order and shows a Compose screen while it starts. The
 * order ID, friendly order ID and delivery model come from deep-link query parameters or intent
 * extras. These feed the view model's chat configuration. Its callback then starts the chat
 * delegate's session, which is timed by the performance timer. On success the activity finishes
 * itself, while on error it stays open and reports the failure to the view model.
 */
package com.renvalio.help.livechat.messaging

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import chatbot.HelpZendeskChatBotViewModel
import chatsession.SessionParams
import chatstate.ChatSessionFlags
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.help.livechat.messaging.ui.HelpZendeskChatbotScreen
import com.renvalio.help.livechat.messaging.ui.HelpZendeskChatbotUiAction
import theme.AppTheme
import helpevents.ChatBotScreenViewEvent
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import navigation.Navigator
import performance.PerformanceTimer

@AndroidEntryPoint(BaseChatBotActivity::class)
class HelpZendeskChatBotActivity : Hilt_HelpZendeskChatBotActivity() {

    private val viewModel: HelpZendeskChatBotViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var performanceTimer: PerformanceTimer

    /**
     * A deep-link query parameter takes precedence over the intent extra, and an empty string is
     * returned when neither is present. The same order applies to the two getters below.
     */
    private fun getOrderId(): String {
        return intent.data?.getQueryParameter("orderId")
            ?: intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID") ?: ""
    }

    private fun getOrderDeliveryModel(): String {
        return intent.data?.getQueryParameter("orderDeliveryModel")
            ?: intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_DELIVERY_MODEL") ?: ""
    }

    private fun getFriendlyOrderId(): String {
        return intent.data?.getQueryParameter("friendlyOrderId")
            ?: intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_FRIENDLY_ORDER_ID") ?: ""
    }

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Set on every creation, before any configuration or session work begins.
        ChatSessionFlags.setChatbotOpened(true)

        setContent {
            AppTheme(
                true,
                windowSizeClass = calculateWindowSizeClass(this@HelpZendeskChatBotActivity),
            ) {
                HelpZendeskChatbotScreen(viewModel, ::onUiAction)
            }
        }

        // The label must match the stopTimer calls below exactly. Both the success path and the
        // error path stop it.
        performanceTimer.startTimer("Zendesk Sdk Session Init")

        viewModel.configureChat(
            orderId = getOrderId(),
            friendlyOrderId = getFriendlyOrderId(),
            orderDeliveryModel = getOrderDeliveryModel(),
            showQuickReply = true,
        ) { zendeskConfig ->

            // Initialize the Zendesk Sdk Session
            viewModel.chatDelegate.initialize(
                activity = this,
                sessionParams = SessionParams(
                    key = zendeskConfig.key,
                    senderName = zendeskConfig.senderName,
                    userId = zendeskConfig.userId,
                    metadata = emptyMap(),
                ),
                onSuccess = {
                    // Zendesk Sdk Session initialized successfully
                    performanceTimer.stopTimer("Zendesk Sdk Session Init")
                    viewModel.onChatOpened(zendeskConfig.userId)
                    finish()
                    performanceTimer.startTimer("Zendesk First Message Shown")
                },
                onError = { error ->
                    // Zendesk Sdk Session failed to initialize
                    performanceTimer.stopTimer("Zendesk Sdk Session Init")
                    viewModel.onMessagingInitialisationError(error)
                },
            )
        }
    }

    /**
     * Opening the delivery details simply closes this screen.
     */
    private fun onUiAction(uiAction: HelpZendeskChatbotUiAction) {
        when (uiAction) {
            HelpZendeskChatbotUiAction.OpenDeliveryDetails -> finish()
        }
    }

    /**
     * Tracked on every resume, not just once, so returning to the screen records another view
     * event.
     */
    override fun onResume() {
        super.onResume()

        jetEventTracker.trackEvent(ChatBotScreenViewEvent())
    }

}
