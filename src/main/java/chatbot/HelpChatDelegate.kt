/*
 * Opens the help chats built on Zendesk. startChat packs the visitor's details, department, order
 * id and tags into an intent for LivechatActivity and reports whether it could start. initialize
 * checks the messaging key, sets up Zendesk Chat if needed, sends the visitor name and tags, then
 * opens the messaging screen. Both methods report their outcome through the callbacks they are
 * given.
 */
package chatbot

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import chatsession.SessionParams
import com.renvalio.help.livechat.LivechatActivity
import com.renvalio.help.livechat.LivechatViewModel
import livechat.ChatAnonymousAttributes
import livechat.ChatAuthenticatedAttributes
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

/**
 * Starts the help chats on Zendesk: the live chat screen (LivechatActivity: an agent when one is online,
 * else an e-mail to support) and the chat bot's messaging session.
 */
class HelpChatDelegate {
    fun startChat(
        accountUid: String,
        activity: Activity,
        chatAnonymousAttrs: ChatAnonymousAttributes,
        chatAuthenticatedAttrs: ChatAuthenticatedAttributes,
        onChatStarted: () -> Unit,
        onChatStartingFailed: () -> Unit,
    ) {
        // listOfNotNull drops missing attributes, so the tags hold only the values that are set.
        val tags = listOfNotNull(
            chatAuthenticatedAttrs.source, chatAuthenticatedAttrs.contextName, chatAuthenticatedAttrs.pageviewSource,
            chatAnonymousAttrs.orderStatus, chatAnonymousAttrs.numberOrder, chatAnonymousAttrs.restaurantId,
        )
        // An empty account uid is sent as a null name. The uid is sent as the e-mail only when it
        // contains "@".
        val intent = Intent(activity, LivechatActivity::class.java)
            .putExtra(LivechatViewModel.EXTRA_VISITOR_NAME, accountUid.ifEmpty { null })
            .putExtra(LivechatViewModel.EXTRA_VISITOR_EMAIL, accountUid.takeIf { "@" in it })
            .putExtra(LivechatViewModel.EXTRA_DEPARTMENT, chatAnonymousAttrs.restaurantName)
            .putExtra(LivechatViewModel.EXTRA_ORDER_ID, chatAuthenticatedAttrs.orderId)
            .putStringArrayListExtra(LivechatViewModel.EXTRA_TAGS, ArrayList(tags))
        // onChatStarted runs only after startActivity returns. If no activity handles the intent,
        // onChatStartingFailed runs instead.
        try {
            activity.startActivity(intent)
            onChatStarted()
        } catch (e: ActivityNotFoundException) {
            onChatStartingFailed()
        }
    }

    /** Starts the messaging session of the chat bot; it fails without a key. */
    fun initialize(activity: Activity, sessionParams: SessionParams, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // A blank key reports an error and returns before Zendesk is touched.
        if (sessionParams.key.isBlank()) return onError(IllegalStateException("No messaging key"))
        // Chat is set up only when it has no providers yet, so an earlier setup, such as the one
        // in LivechatChatConfig, is kept.
        if (Chat.providers() == null) Chat.init(activity, sessionParams.key, activity.packageName)
        Chat.setChatProvidersConfiguration(
            ChatProvidersConfiguration.builder().withVisitorInfo(VisitorInfo.builder().withName(sessionParams.senderName).build()).build(),
        )
        // Each metadata entry becomes a "key:value" tag, followed by the user id. For example,
        // metadata order=12 and user u1 give the tags order:12 and u1.
        Chat.providers()!!.profileProvider().addVisitorTags(sessionParams.metadata.map { (k, v) -> "$k:$v" } + sessionParams.userId, null)
        MessagingActivity.builder().withEngines(ChatEngine.engine()).show(activity, ChatConfiguration.builder().build())
        // onSuccess runs right after the messaging screen is asked to show, without waiting for
        // the session itself.
        onSuccess()
    }
}
