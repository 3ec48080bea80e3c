package helpdestinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.Destination

/** The FAQ (FaqActivity), for [orderId] if one is asked about. */
class FaqDestination(private val orderId: String? = null) : Destination("help-faq") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        orderId?.let { uriBuilder.appendQueryParameter("orderId", it) }
    }
}

/** A help topic's articles (FaqArticleListActivity): the section [sectionId] titled [title]. */
class HelpTopicDestination(private val sectionId: String, private val title: String, private val orderId: String?) : Destination("help-articles") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("sectionId", sectionId)
        orderId?.let { uriBuilder.appendQueryParameter("orderId", it) }
    }

    override fun addIntentExtras(context: Context, intent: Intent) {
        intent.putExtra(Intent.EXTRA_TITLE, title)
    }
}

/** The help chat bot (HelpZendeskChatBotActivity) about the restaurant of the order. */
class ChatBotDestination(private val restaurantId: String, private val restaurantName: String, private val timeToArrive: String?) :
    Destination("help-chatbot") {
    override fun addIntentExtras(context: Context, intent: Intent) {
        intent.putExtra("com.renvalio.dispatcher.help.EXTRA_RESTAURANT_ID", restaurantId)
        intent.putExtra("com.renvalio.dispatcher.help.EXTRA_RESTAURANT_NAME", restaurantName)
        timeToArrive?.let { intent.putExtra("com.renvalio.dispatcher.help.EXTRA_TIME_TO_ARRIVE", it) }
    }
}

/** A web address or an app link a help action offers; the navigator opens it as it is. */
open class LinkDestination(val url: String) : Destination("link")
