/*
 * Draws the help form from the view model's state flow. The chosen query, e-mail and message are
 * kept in remembered local state, and the view model sees them only when send is tapped. A sent
 * state replaces the form with the reply and a close button, a failed state adds an error line,
 * and a sending state disables the button.
 */
package helpform

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import com.renvalio.helpcentre.ui.form.HelpFormViewModel
import helpcentre.R
import helpformmodel.HelpFormParams

/**
 * The help form: the contact reason (given, or chosen from the help queries), the e-mail to reply
 * to and the message; once sent, support's acknowledgement and a close button.
 */
@Composable
internal fun helpFormScreen(viewModel: HelpFormViewModel, params: HelpFormParams, onAction: (UiEvent) -> Unit) {
    val state by viewModel.state.collectAsState()
    // The starting choice is the first query marked selected, or null when none is marked.
    var query by remember { mutableStateOf<HelpQueryType?>(params.helpQueries.firstOrNull { it.isSelected }) }
    // The typed values live in remember, so they last through recomposition but not through the
    // screen being recreated.
    var email by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onAction(UiEvent.Back) }) { Text(stringResource(R.string.help_form_back)) }
            Text(stringResource(R.string.help_form_title), style = MaterialTheme.typography.titleLarge)
        }
        val sent = state as? HelpFormViewModel.State.Sent
        if (sent != null) {
            Text(sent.message)
            Button(onClick = { onAction(UiEvent.Close) }) { Text(stringResource(R.string.help_form_close)) }
            // Ending the Column lambda here hides the form fields once the message is sent.
            return@Column
        }
        viewModel.article?.let { Text(stringResource(R.string.help_form_about, it.localizedTitle)) }
        // When a contact reason is given, it is shown as plain text, no options are offered, and
        // the query keeps its starting value.
        if (params.contactReason.isNotEmpty()) {
            Text(params.contactReason)
        } else {
            params.helpQueries.forEach { option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The radio button and the text both pick the option, and the selection is
                    // matched by equality with the remembered query.
                    RadioButton(selected = query == option, onClick = { query = option })
                    TextButton(onClick = { query = option }) { Text(option.displayName) }
                }
            }
        }
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_form_email)) })
        OutlinedTextField(message, { message = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_form_message)) })
        if (state == HelpFormViewModel.State.Failed) Text(stringResource(R.string.help_form_error), color = MaterialTheme.colorScheme.error)
        // Every tap passes the params and the current values to the view model; this screen does
        // no checks of its own before sending.
        Button(onClick = { viewModel.send(params, query, email, message) }, enabled = state != HelpFormViewModel.State.Sending) {
            Text(stringResource(R.string.help_form_send))
        }
    }
}
