package r10

import com.renvalio.helpcentre.analytics.articleLinkClicked
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType

/**
 * A help action as the article screen offers it: its button's [title]. [trackClick] records the
 * click; [link] is the event of the link the action opens, if it opens one.
 */
sealed class UiEvent(val title: String, private val onTrackClick: () -> Unit) {
    fun trackClick() = onTrackClick()

    open fun link(): ui.UiEvent<*>? = null

    /** Writes to support (the help form), about one of [queries]. */
    class Email(title: String, val queries: List<HelpQueryType>, onTrackClick: () -> Unit) : UiEvent(title, onTrackClick)

    class Call(title: String, val phoneNumber: String, onTrackClick: () -> Unit) : UiEvent(title, onTrackClick)

    class Link(title: String, val url: String, onTrackClick: () -> Unit) : UiEvent(title, onTrackClick) {
        override fun link() = articleLinkClicked(url, true)
    }

    class HelpArticle(title: String, val articleId: String, onTrackClick: () -> Unit) : UiEvent(title, onTrackClick)
}
