/*
 * Renders the article list view model's state and reports every user choice as an
 * ArticleListUiAction for the host to carry out; the screen never calls the view model itself. A
 * header row always offers Close, shows the section title once loaded, and shows a help button
 * only when showIcon is set. Below it, the body shows a loading text, an error with a reload
 * button, or one clickable row per article.
 */
package com.renvalio.helpcentre.ui.article.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.ui.article.FaqArticleListViewModel
import helpcentre.R

/** What the article list asks its host to do. */
sealed interface ArticleListUiAction {
    /**
     * Carries the tapped article itself, not only its id.
     */
    data class Open(val article: Article) : ArticleListUiAction
    data object Close : ArticleListUiAction
    data object Help : ArticleListUiAction
    /**
     * Sent only by the error state's button.
     */
    data object Reload : ArticleListUiAction
    data object Dismiss : ArticleListUiAction
    data object Back : ArticleListUiAction
}

/** The list of help articles: its title, a help button when [showIcon], the articles to open; an error offers a reload. */
@Composable
internal fun ArticleListScreen(viewModel: FaqArticleListViewModel, showIcon: Boolean, onAction: (ArticleListUiAction) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The whole column scrolls, so every article row is composed at once rather than lazily.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onAction(ArticleListUiAction.Close) }) { Text(stringResource(R.string.help_form_close)) }
            // A null title (all articles, or not loaded yet) falls back to the help centre's
            // title. For example, section "Payments" shows the help centre title until Loaded
            // arrives with "Payments".
            val title = (state as? FaqArticleListViewModel.UiState.Loaded)?.title ?: stringResource(R.string.title_activity_help_centre)
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // The help button's label is a literal question mark, not a string resource.
            if (showIcon) TextButton(onClick = { onAction(ArticleListUiAction.Help) }) { Text("?") }
        }
        // The when over the sealed UiState must be exhaustive, so a new state needs a branch here.
        when (val current = state) {
            FaqArticleListViewModel.UiState.Loading -> Text(stringResource(R.string.help_articles_loading))
            FaqArticleListViewModel.UiState.Error -> {
                Text(stringResource(R.string.help_articles_error))
                Button(onClick = { onAction(ArticleListUiAction.Reload) }) { Text(stringResource(R.string.help_article_retry)) }
            }
            is FaqArticleListViewModel.UiState.Loaded -> current.articles.forEach { article ->
                Text(
                    article.localizedTitle,
                    Modifier.fillMaxWidth().clickable { onAction(ArticleListUiAction.Open(article)) }.padding(vertical = 12.dp),
                )
            }
        }
    }
}
