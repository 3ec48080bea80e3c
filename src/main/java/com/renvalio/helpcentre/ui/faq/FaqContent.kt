/*
 * Lays out the FAQ from FaqViewModel's state: a section list and, once an article is open, an
 * article pane. With LIST_AND_ARTICLE both panes share the row; with any other content type the
 * open article replaces the list. List actions go up together with the current content type, and
 * article actions go up on their own. The composable changes no state itself, so a close or retry
 * takes effect only after the host updates the view model.
 */
package com.renvalio.helpcentre.ui.faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.ui.faq.compose.FaqArticleContentUiAction
import com.renvalio.helpcentre.ui.faq.compose.FaqTopicListUiAction
import com.renvalio.helpcentre.util.ScreenContentType
import helpcentre.R

/**
 * Captures the double-quoted value of each href attribute in the raw HTML. For example, in <a
 * href="x"> group 1 is x. Single-quoted and unquoted hrefs are not matched.
 */
private val LINK = Regex("href=\"([^\"]+)\"")

/**
 * The FAQ: its articles by section, and the opened article over the list or, when [contentType]
 * leaves room, beside it. A root screen offers help; a list that cannot be loaded offers a retry.
 */
@Composable
internal fun FaqContent(
    contentType: ScreenContentType,
    articles: LazyListState,
    viewModel: FaqViewModel,
    isRootScreen: Boolean,
    onListUiAction: (FaqTopicListUiAction, ScreenContentType) -> Unit,
    onArticleUiAction: (FaqArticleContentUiAction) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    // Only a Loaded state can carry an open article. Loading and Error count as no article, which
    // keeps the list pane shown.
    val article = (state as? FaqViewModel.UiState.Loaded)?.article
    val onList = { action: FaqTopicListUiAction -> onListUiAction(action, contentType) }
    Row {
        // The list shows when no article is open or when the screen has room for two panes;
        // otherwise the article alone fills the row.
        if (article == null || contentType == ScreenContentType.LIST_AND_ARTICLE) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { onList(FaqTopicListUiAction.Back) }) { Text(stringResource(R.string.help_form_back)) }
                    Text(stringResource(R.string.title_activity_help_centre), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    // The help button appears only on a root screen and reports HelpOpened rather
                    // than opening anything itself.
                    if (isRootScreen) TextButton(onClick = { onList(FaqTopicListUiAction.HelpOpened) }) { Text("?") }
                }
                when (val current = state) {
                    FaqViewModel.UiState.Loading -> Text(stringResource(R.string.help_articles_loading), Modifier.padding(16.dp))
                    FaqViewModel.UiState.Error -> Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.help_articles_error))
                        // Retry is sent first and then LoadCategory, so the host sees the retry
                        // and the reload request in that order.
                        Button(onClick = { onList(FaqTopicListUiAction.Retry); onList(FaqTopicListUiAction.LoadCategory) }) {
                            Text(stringResource(R.string.help_article_retry))
                        }
                    }
                    is FaqViewModel.UiState.Loaded -> LazyColumn(state = articles) {
                        // Sections arrive from the view model already ordered and grouped; each
                        // one gets a header item followed by one row per article.
                        current.sections.forEach { (section, sectionArticles) ->
                            item { Text(section, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                            items(sectionArticles) { topic ->
                                Text(topic.localizedTitle, Modifier.fillMaxWidth().clickable { onList(FaqTopicListUiAction.Open(topic)) }.padding(16.dp, 12.dp))
                            }
                        }
                    }
                }
            }
        }
        // The article's weight of 1 against the list's weight of 1 gives each pane half the row;
        // when the article is shown alone, it takes the whole width.
        if (article != null) FaqArticle(article, Modifier.weight(1f), { onList(FaqTopicListUiAction.CloseArticle) }, onArticleUiAction)
    }
}

@Composable
private fun FaqArticle(article: Article, modifier: Modifier, onClose: () -> Unit, onAction: (FaqArticleContentUiAction) -> Unit) {
    Column(modifier.padding(16.dp)) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.help_form_close)) }
        Text(article.localizedTitle, style = MaterialTheme.typography.headlineSmall)
        // The HTML is flattened to plain text, so its links are not clickable here; they are
        // offered as buttons below.
        Text(HtmlCompat.fromHtml(article.body, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
        // Read during composition, as CompositionLocals must be; the click lambda only uses the
        // captured handler.
        val uriHandler = LocalUriHandler.current
        // Each matched URL gets a button, in document order, so a link repeated in the body
        // appears twice. A click opens the URL, then reports LinkClicked, then Link for URLs
        // starting with "justorder:" or ExternalLink for every other URL.
        LINK.findAll(article.body).map { it.groupValues[1] }.forEach { url ->
            TextButton(onClick = {
                uriHandler.openUri(url)
                onAction(FaqArticleContentUiAction.LinkClicked(url))
                onAction(if (url.startsWith("justorder:")) FaqArticleContentUiAction.Link(url) else FaqArticleContentUiAction.ExternalLink(url))
            }) { Text(url) }
        }
    }
}
