// Stand-in for Zendesk's classic messaging screen (com.zendesk:messaging, not served on Maven Central): the
// intent carries the engines' count and the toolbar title; the screen shows the title and closes with a result.
package zendesk.classic.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine

class MessagingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getIntExtra(EXTRA_TITLE, 0)
        setContentView(TextView(this).apply { if (title != 0) setText(title) })
    }

    class Builder {
        private val engines = mutableListOf<ChatEngine>()
        private var title = 0

        fun withEngines(vararg engines: ChatEngine) = apply { this.engines.addAll(engines) }

        fun withToolbarTitle(title: Int) = apply { this.title = title }

        fun intent(context: Context, vararg configurations: ChatConfiguration): Intent =
            Intent(context, MessagingActivity::class.java).putExtra(EXTRA_ENGINE_COUNT, engines.size).putExtra(EXTRA_TITLE, title)
    }

    companion object {
        const val EXTRA_ENGINE_COUNT = "engine_count"
        const val EXTRA_TITLE = "toolbar_title"

        @JvmStatic
        fun builder() = Builder()
    }
}
