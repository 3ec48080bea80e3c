/*
 * Shows a group-ordering error as a title, a message and an OK button that calls dismiss. The
 * error's type picks the title. The participant role picks between the host and participant
 * message strings, with the restaurant name or the item limit filled in. A participant's limit
 * message also gets the initiator's name. Any other GroupOrderingError emits no UI at all.
 */
package com.renvalio.menu.groupordering

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.R
import com.renvalio.menu.model.GroupOrderIsInProgress
import com.renvalio.menu.model.GroupOrderLimitReached
import com.renvalio.menu.model.GroupOrderingError
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import grouporder.ParticipantRole

/** Why the item cannot go in the group order, told to the host or to a participant; OK closes the sheet. */
@Composable
fun GroupOrderingErrorView(error: GroupOrderingError, viewModel: GroupOrderingErrorViewModel, dismiss: () -> Unit) {
    // The when yields a title and message pair. Its else branch returns from the composable before
    // any layout is emitted.
    val (title, message) = when (error) {
        is GroupOrderIsInProgress -> stringResource(R.string.menu_group_order_in_progress_title) to when (error.participantRole) {
            ParticipantRole.HOST -> stringResource(R.string.menu_group_order_in_progress_host, error.restaurantName)
            ParticipantRole.PARTICIPANT -> stringResource(R.string.menu_group_order_in_progress_participant, error.restaurantName)
        }
        is GroupOrderLimitReached -> stringResource(R.string.menu_group_order_limit_title) to when (error.participantRole) {
            ParticipantRole.HOST -> stringResource(R.string.menu_group_order_limit_host, error.maxItems)
            // The format arguments are passed as initiatorName first and maxItems second.
            ParticipantRole.PARTICIPANT -> stringResource(R.string.menu_group_order_limit_participant, error.initiatorName, error.maxItems)
        }
        else -> return
    }
    // 16dp of padding all round and 8dp between the title, message and button.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(message, style = MaterialTheme.typography.bodyMedium)
        // OK only calls dismiss; this composable sends nothing to the view model.
        Button(onClick = dismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.menu_group_order_error_ok)) }
    }
}
