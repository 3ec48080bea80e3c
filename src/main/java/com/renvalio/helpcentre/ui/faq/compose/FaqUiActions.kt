package com.renvalio.helpcentre.ui.faq.compose

import com.renvalio.helpcentre.api.model.api.articles.Article

/** What the FAQ's topic list asks its screen to do. */
sealed interface FaqTopicListUiAction {
    data class Open(val article: Article) : FaqTopicListUiAction
    data object CloseArticle : FaqTopicListUiAction
    data object LoadCategory : FaqTopicListUiAction
    data object Back : FaqTopicListUiAction
    data object BackPressed : FaqTopicListUiAction
    data object HelpOpened : FaqTopicListUiAction
    data object Retry : FaqTopicListUiAction
}

/** What an FAQ article asks its screen to do: a link in the app or outside it was clicked, or back. */
sealed interface FaqArticleContentUiAction {
    data class Link(val url: String) : FaqArticleContentUiAction
    data class ExternalLink(val url: String) : FaqArticleContentUiAction
    data class LinkClicked(val url: String) : FaqArticleContentUiAction
    data object Back : FaqArticleContentUiAction
}
