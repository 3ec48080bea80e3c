// Stand-in for the Zendesk messaging screen (com.zendesk:messaging, not served on Maven Central).
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine

class MessagingActivity : Activity() {

    class Builder {
        private val engines = mutableListOf<ChatEngine>()

        fun withEngines(vararg engines: ChatEngine) = apply { this.engines.addAll(engines) }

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
