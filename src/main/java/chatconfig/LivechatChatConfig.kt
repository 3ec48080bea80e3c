package chatconfig

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import helpcentre.R
import zendesk.chat.Chat
import javax.inject.Inject

/** Starts Zendesk Chat for the live chat with the app's chat account, once per process. */
class LivechatChatConfig @Inject constructor(@ApplicationContext private val context: Context) {
    fun setUp() {
        if (Chat.providers() == null) Chat.init(context, context.getString(R.string.help_chat_account_key), context.packageName)
    }
}
