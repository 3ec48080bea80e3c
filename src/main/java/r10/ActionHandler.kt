package r10

import i30.ContactOnlyActionListener

/** Hands a help action to the listener's handler of its kind. */
object ActionHandler {
    fun handle(action: UiEvent, listener: ContactOnlyActionListener) = when (action) {
        is UiEvent.Email -> listener.onEmail(action.queries)
        is UiEvent.Call -> listener.onCall(action.phoneNumber)
        is UiEvent.Link -> listener.onLink(action.url)
        is UiEvent.HelpArticle -> listener.onHelpArticle(action.articleId)
    }
}
