/*
 * Turns a help article's actions into screen navigation or activity starts from the hosting
 * activity. The article and order id are mutable state that the caller sets through the setters.
 * onEmail and onHelpArticle read them only when called, so a later set affects only later actions.
 * Links go through HelpCentreIntentCreator, with a chooser as the fallback.
 */
package i30

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import chatbot.HelpZendeskChatBotViewModel
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import com.renvalio.helpcentre.navigation.ArticleDestination
import e20.HelpCentreConfiguration
import helpdestinations.ContactFormDestination
import i10.HelpCentreIntentCreator
import navigation.DefaultNavigator

/**
 * Carries out a help article's actions: writing to support (the help form, about the article and
 * the order), calling, opening a link or another article.
 */
class ContactOnlyActionListener(
    private val activity: FragmentActivity,
    private val helpCentreIntentCreator: HelpCentreIntentCreator,
    private val helpCentreConfiguration: HelpCentreConfiguration,
    private val actionsViewModel: HelpZendeskChatBotViewModel,
) {
    /**
     * Null until setArticle is called; it is passed unchanged to the contact form.
     */
    private var article: Article? = null
    /**
     * Empty means no order. onEmail turns that into null, but onHelpArticle passes the empty
     * string on as it is.
     */
    private var orderId: String = ""

    fun setArticle(article: Article?) {
        this.article = article
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun onEmail(queries: List<HelpQueryType>) =
        DefaultNavigator().navigate(activity, ContactFormDestination("", orderId.ifEmpty { null }, article, queries))

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    fun onCall(phoneNumber: String) = activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

    fun onLink(url: String) {
        try {
            activity.startActivity(helpCentreIntentCreator.createUrlIntent(activity, url))
        } catch (e: ActivityNotFoundException) {
            // Reached when no app handles the intent, for example a mailto link with no mail app.
            // The chooser then offers apps that view the URL.
            activity.startActivity(helpCentreIntentCreator.createFallbackIntent(url))
        }
    }

    /**
     * Opens the article with the current order id, which may be the empty string.
     */
    fun onHelpArticle(articleId: String) = DefaultNavigator().navigate(activity, ArticleDestination(articleId, orderId))
}
