package help

import android.net.Uri
import navigation.Destination

/** A help centre article by its id. */
data class HelpArticleDestination(private val articleId: String) : Destination("help-article") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("articleId", articleId)
    }
}
