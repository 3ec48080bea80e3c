package helpdestinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import navigation.Destination

/**
 * The help form (HelpFormActivity) for the contact reason [formId] about [orderId]; from a help
 * article, with the [article] and the [helpQueries] the form offers, in the extras it reads.
 */
class ContactFormDestination(
    private val formId: String,
    private val orderId: String?,
    private val article: Article? = null,
    private val helpQueries: List<HelpQueryType> = emptyList(),
) : Destination("help-form") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        if (formId.isNotBlank()) uriBuilder.appendQueryParameter("contact_reason_id", formId)
        orderId?.let { uriBuilder.appendQueryParameter("orderId", it) }
    }

    override fun addIntentExtras(context: Context, intent: Intent) {
        article?.let { intent.putExtra("com.renvalio.dispatcher.help.EXTRA_ARTICLE", it) }
        intent.putParcelableArrayListExtra("com.renvalio.dispatcher.help.EXTRA_HELP_QUERIES", ArrayList(helpQueries))
    }
}
