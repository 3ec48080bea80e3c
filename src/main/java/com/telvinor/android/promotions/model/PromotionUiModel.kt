package com.telvinor.android.promotions.model

/**
 * One campaign content as a promotion screen shows it: its id (under which a dismissal is kept),
 * its content name, how it is shown, its translated copy, where a tap leads and whether and how
 * long it may be dismissed.
 */
data class PromotionUiModel(
    val id: String,
    val name: String,
    val type: ContentType,
    val content: Content,
    val linkPolicy: LinkPolicy?,
    val dismissPolicy: DismissPolicy?
) {
    /** The screen that shows it: a banner, a modal dialog, a bottom sheet or an opt-in switch. */
    enum class ContentType { BANNER, MODAL_DIALOG, MODAL_BOTTOM_SHEET, TOGGLE }

    data class Content(val background: String, val icon: String, val title: String, val body: List<String>)

    /** A plain URL or one for the user's language open in the browser; an internal link is handed to the screen that shows it. */
    enum class LinkType { URL, INTERNAL, LOCALE_URL }

    data class LinkPolicy(val linkType: LinkType?, val url: String)

    /** A persistent dismissal is kept; a session one lasts while the app runs. */
    enum class PersistenceType { PERSISTENT, SESSION }

    data class DismissPolicy(val dismissible: Boolean, val persistenceType: PersistenceType)
}
