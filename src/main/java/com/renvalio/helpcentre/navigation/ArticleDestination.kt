package com.renvalio.helpcentre.navigation

import android.net.Uri
import navigation.Destination

/**
 * A help-centre article (ArticleViewerActivity); the article and the order it is read for go into
 * the URI query, which the viewer reads before its extras. An empty order id means no order.
 */
data class ArticleDestination(
    private val articleId: String,
    private val orderId: String,
) : Destination("help-article") {

    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("articleId", articleId)
            .appendQueryParameter("orderId", orderId)
    }
}
