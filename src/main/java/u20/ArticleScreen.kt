/*
 * Renders a help article from ArticleViewModel's LiveData and the chatbot view model's error flow.
 * The body HTML is used twice: flattened to text, and scanned with LINK for href values that
 * become separate link buttons. All clicks, retry and dismissal go out as callbacks.
 */
package u20

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import chatbot.HelpZendeskChatBotViewModel
import com.renvalio.helpcentre.ui.article.ArticleViewModel
import helpcentre.R
import r10.UiEvent

/**
 * Group 1 is the text between the double quotes of an href attribute.
 */
private val LINK = Regex("href=\"([^\"]+)\"")

/**
 * A help article: its title and text, the links in its text ([onUrlClicked]) and the help actions
 * offered on it ([onActionClicked]); an article that cannot be read offers a reload.
 */
@Composable
internal fun ArticleScreen(
    articleViewModel: ArticleViewModel,
    actionsViewModel: HelpZendeskChatBotViewModel,
    onUrlClicked: (String) -> Unit,
    onActionClicked: (UiEvent) -> Unit,
    onReloadRequested: () -> Unit,
    onMessagingErrorDismissed: () -> Unit,
) {
    // Before the LiveData holds a value, observeAsState gives null, so Loading is shown.
    val state = articleViewModel.uiState.observeAsState().value ?: ArticleViewModel.UiState.Loading
    val actions = articleViewModel.actions.observeAsState().value.orEmpty()
    val messagingError by actionsViewModel.messagingError.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        when (state) {
            ArticleViewModel.UiState.Loading -> Text(stringResource(R.string.help_article_loading))
            ArticleViewModel.UiState.Error -> {
                Text(stringResource(R.string.help_article_error))
                Button(onClick = onReloadRequested) { Text(stringResource(R.string.help_article_retry)) }
            }
            is ArticleViewModel.UiState.Loaded -> {
                Text(state.article.localizedTitle, style = MaterialTheme.typography.headlineSmall)
                // Tags are stripped and the result trimmed. As a plain String it keeps no link
                // spans, so links only work through the buttons below.
                Text(HtmlCompat.fromHtml(state.article.body, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
                // Links come from the raw body in document order, and a link that appears twice
                // gets two buttons.
                LINK.findAll(state.article.body).forEach { link ->
                    TextButton(onClick = { onUrlClicked(link.groupValues[1]) }) { Text(link.groupValues[1]) }
                }
                actions.forEach { action ->
                    OutlinedButton(onClick = { onActionClicked(action) }, Modifier.fillMaxWidth()) { Text(action.title) }
                }
            }
        }
    }
    // The dialog sits outside the Column, so it shows over any state. Both dismiss paths call the
    // same callback, which must clear the error for the dialog to go.
    if (messagingError != null) {
        AlertDialog(
            onDismissRequest = onMessagingErrorDismissed,
            confirmButton = { TextButton(onClick = onMessagingErrorDismissed) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(stringResource(R.string.help_chat_error)) },
        )
    }
}
