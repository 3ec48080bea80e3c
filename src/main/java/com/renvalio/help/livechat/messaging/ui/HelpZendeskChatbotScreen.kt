/*
 * Shows the chat bot screen from the view model's messaging error flow. While the error is null it
 * shows a starting message. Otherwise it shows an error text and a button that asks the host,
 * through OpenDeliveryDetails, to go back to the order.
 */
package com.renvalio.help.livechat.messaging.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chatbot.HelpZendeskChatBotViewModel
import helpcentre.R

/** What the chat bot screen asks for. */
sealed class HelpZendeskChatbotUiAction {
    /**
     * This is the only action; how the delivery details open is up to the host.
     */
    data object OpenDeliveryDetails : HelpZendeskChatbotUiAction()
}

/** The chat bot screen while the messaging session starts; if it cannot start, says so and leads back to the order. */
@Composable
fun HelpZendeskChatbotScreen(viewModel: HelpZendeskChatBotViewModel, onUiAction: (HelpZendeskChatbotUiAction) -> Unit) {
    val error by viewModel.messagingError.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Every non-null error shows the same message; the screen never reads the error's
            // content.
            if (error == null) {
                Text(stringResource(R.string.help_chatbot_starting))
            } else {
                Text(stringResource(R.string.help_chat_error))
                Button(onClick = { onUiAction(HelpZendeskChatbotUiAction.OpenDeliveryDetails) }) { Text(stringResource(R.string.help_chatbot_back)) }
            }
        }
    }
}
