package helpformmodel

import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType

/** Where the help form was opened from, as its link's `origin` names it; sent with the request. */
enum class OriginType(val value: String) {
    HELP_CENTRE("help-centre"),
    ARTICLE("article"),
    UNKNOWN("unknown");

    companion object {
        fun fromQuery(origin: String?): OriginType = entries.firstOrNull { it.value == origin } ?: UNKNOWN
    }
}

/**
 * What the help form is about: the order, the contact reason (when the caller knows it) or the
 * [helpQueries] to choose it from, and where it was opened from.
 */
data class HelpFormParams(
    val orderId: String,
    val contactReason: String,
    val contactReasonId: String,
    val helpQueries: List<HelpQueryType>,
    val originType: OriginType,
)
