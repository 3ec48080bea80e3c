// Stand-in for the Zendesk messaging screen (com.zendesk:messaging, not served on Maven Central): it shows the
// name of the visitor the chat was configured with.
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine

class MessagingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = Chat.configuration?.visitorInfo?.name.orEmpty() })
    }

    class Builder {
        private val engines = mutableListOf<ChatEngine>()

        fun withEngines(vararg engines: ChatEngine) = apply { this.engines.addAll(engines) }

        /**
         * The configurations are ignored, and the screen shows only the configured visitor's name,
         * not a conversation as in the SDK.
         */
        fun show(context: Context, vararg configurations: ChatConfiguration) {
            context.startActivity(
                Intent(context, MessagingActivity::class.java)
                    .putExtra(EXTRA_ENGINE_COUNT, engines.size)
                    .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }

    companion object {
        const val EXTRA_ENGINE_COUNT = "engine_count"

        @JvmStatic
        fun builder() = Builder()
    }
}
