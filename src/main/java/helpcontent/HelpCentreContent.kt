/*
 * Draws the help centre from the state it is given and reports every tap through the callbacks.
 * Its only local state is the scroll position. The feed state picks the body: loading text, an
 * error with a retry button, or content. Within content, an active help flow step takes the place
 * of the orders, topics, FAQ and actions. The chat error comes from the chat view model and the
 * loaded order from the legacy view model; a chat error opens a dialog over the screen until it is
 * dismissed.
 */
package helpcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chatbot.HelpZendeskChatBotViewModel
import com.renvalio.helpcentre.api.model.api.onehelp.ApiInformationBanner
import com.renvalio.helpcentre.ui.faq.FaqViewModel
import com.renvalio.helpcentre.ui.helpcentre.HelpCentreComposeUiState
import com.renvalio.helpcentre.ui.helpcentre.legacy.ButtonUiModel
import com.renvalio.helpcentre.ui.helpcentre.legacy.LegacyHelpViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpFlowUiState
import consumerhelp.AnalyticEvent
import consumerhelp.HelpAction
import consumerhelp.HelpStep
import helpcentre.R
import helpcentredisplay.HelpCentreUiAction
import orderhistory.HelpOrder
import orderhistory.OrderHistoryUiState
import ordercompose.UiAction
import overflowmessage.OverflowMessageEvent
import windowinfo.WindowInfo

/**
 * The help centre: the order asked about (or the user's orders to pick from), the help flow's current
 * step, or the help topics and the help service's actions, with the FAQ, chat and feedback; or why it
 * could not load, with a retry.
 */
@Composable
internal fun HelpCentreContent(
    windowInfo: WindowInfo,
    feeds: HelpCentreComposeUiState,
    feedbackButton: ButtonUiModel?,
    orderHistory: OrderHistoryUiState?,
    helpFlow: HelpFlowUiState?,
    overflowMessage: OverflowMessageEvent?,
    informationBanner: ApiInformationBanner?,
    helpChannels: List<String>,
    chatViewModel: HelpZendeskChatBotViewModel,
    legacyHelpViewModel: LegacyHelpViewModel,
    isEmbedded: Boolean,
    changeOrderEnabled: Boolean,
    newFaqSchema: Boolean,
    onUiAction: (HelpCentreUiAction) -> Unit,
    onOrderAction: (UiAction) -> Unit,
    onHelpAction: (HelpAction) -> Unit,
    onChatClick: (AnalyticEvent?) -> Unit,
    faqCategories: FaqViewModel.UiState?,
) {
    // Each time the chat error flow emits, the screen recomposes and shows or hides the dialog
    // below.
    val chatError by chatViewModel.messagingError.collectAsState()
    // This is null until the legacy view model's live data emits, and until then no order line is
    // drawn.
    val order by legacyHelpViewModel.orderData.observeAsState()
    // A window 600dp or wider gets 48dp side padding; for example, 720 gives 48dp and 411 gives
    // 16dp.
    val padding = if (windowInfo.widthDp >= 600) 48.dp else 16.dp
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = padding)) {
        // When embedded, the screen drops its own back button and title, so the host screen must
        // provide them.
        if (!isEmbedded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onUiAction(HelpCentreUiAction.BackClick) }) { Text(stringResource(R.string.help_form_back)) }
                Text(stringResource(R.string.title_activity_help_centre), style = MaterialTheme.typography.titleLarge)
            }
        }
        // The banner's bold header is followed by each of its body lines.
        informationBanner?.let { banner ->
            Text(banner.header, Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold)
            banner.body.forEach { Text(it) }
        }
        (overflowMessage as? OverflowMessageEvent.Show)?.let { Text(it.message, Modifier.padding(vertical = 8.dp)) }
        when (feeds) {
            HelpCentreComposeUiState.Loading -> Text(stringResource(R.string.help_centre_loading), Modifier.padding(vertical = 16.dp))
            is HelpCentreComposeUiState.Error -> Column(Modifier.padding(vertical = 16.dp)) {
                // The error value carries a string resource id, which is resolved here into the
                // text shown.
                Text(stringResource(feeds.error().description))
                // The retry type depends on whether the legacy view model holds an order id: with
                // one it is RetryWithOrderClick, otherwise RetryClick.
                Button(onClick = {
                    onUiAction(if (legacyHelpViewModel.orderId != null) HelpCentreUiAction.RetryWithOrderClick else HelpCentreUiAction.RetryClick)
                }) { Text(stringResource(R.string.help_article_retry)) }
            }
            is HelpCentreComposeUiState.Content -> {
                // A null flow state, or a flow with no current step, falls through to the topics
                // view.
                val step = helpFlow?.currentStep
                if (step != null) {
                    HelpFlowStep(step, onUiAction)
                } else {
                    // The loaded order, the list to pick from, and a tap to log in or retry all
                    // come from here.
                    Orders(orderHistory, order, legacyHelpViewModel.orderId, changeOrderEnabled, onUiAction, onOrderAction)
                    // The channels line appears only when at least one channel exists, joined with
                    // commas.
                    if (helpChannels.isNotEmpty()) Text(stringResource(R.string.help_centre_channels, helpChannels.joinToString(", ")))
                    Text(stringResource(R.string.help_centre_topics), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
                    // Each topic row is a full-width tap target that reports that topic.
                    feeds.topics.forEach { topic ->
                        Text(topic.title(), Modifier.fillMaxWidth().clickable { onUiAction(HelpCentreUiAction.HelpTopicClick(topic)) }.padding(vertical = 12.dp))
                    }
                    (faqCategories as? FaqViewModel.UiState.Loaded)?.takeIf { newFaqSchema }?.sections?.keys?.forEach { section ->
                        Text(section, Modifier.fillMaxWidth().clickable { onUiAction(HelpCentreUiAction.FaqClick) }.padding(vertical = 12.dp))
                    }
                    // The help service's actions bypass onUiAction and go straight to
                    // onHelpAction.
                    feeds.actions.forEach { action -> OutlinedButton(onClick = { onHelpAction(action) }) { Text(action.title()) } }
                    // The FAQ link is shown whenever there is no active step, whether or not the
                    // new schema sections above were drawn.
                    TextButton(onClick = { onUiAction(HelpCentreUiAction.FaqClick) }) { Text(stringResource(R.string.help_centre_faq)) }
                }
                // The chat button is drawn outside the step branch, so it can appear alongside a
                // flow step; a null flow state counts as false.
                if (helpFlow?.showChatUs == true) {
                    Button(onClick = { onChatClick(null) }) { Text(stringResource(R.string.help_centre_chat)) }
                }
                // The feedback link appears only for the Visible button model.
                if (feedbackButton == ButtonUiModel.Visible) {
                    TextButton(onClick = { onUiAction(HelpCentreUiAction.FeedbackClick) }) { Text(stringResource(R.string.help_centre_feedback)) }
                }
            }
        }
    }
    // The dialog sits outside the scrolling column so it covers the screen; both dismissing it and
    // tapping close clear the error through the same method.
    chatError?.let {
        AlertDialog(
            onDismissRequest = chatViewModel::onMessagingErrorDismissed,
            confirmButton = { TextButton(onClick = chatViewModel::onMessagingErrorDismissed) { Text(stringResource(R.string.help_form_close)) } },
            text = { Text(stringResource(R.string.help_chat_error)) },
        )
    }
}

/**
 * Shows a flow step's title, its body lines and its actions, each action sent as
 * ChatBotActionClick, followed by back and close buttons that move within or end the flow.
 */
@Composable
private fun HelpFlowStep(step: HelpStep, onUiAction: (HelpCentreUiAction) -> Unit) {
    Text(step.title, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
    step.body.forEach { Text(it) }
    step.actions.forEach { action ->
        OutlinedButton(onClick = { onUiAction(HelpCentreUiAction.ChatBotActionClick(action)) }) { Text(action.title()) }
    }
    Row {
        TextButton(onClick = { onUiAction(HelpCentreUiAction.PreviousStepClick) }) { Text(stringResource(R.string.help_form_back)) }
        TextButton(onClick = { onUiAction(HelpCentreUiAction.EndFlowClick) }) { Text(stringResource(R.string.help_form_close)) }
    }
}

/**
 * Shows the order being asked about and, depending on the order history state, a login prompt, a
 * retry link or the orders to pick from.
 */
@Composable
private fun Orders(
    state: OrderHistoryUiState?,
    order: HelpOrder?,
    orderId: String?,
    changeOrderEnabled: Boolean,
    onUiAction: (HelpCentreUiAction) -> Unit,
    onOrderAction: (UiAction) -> Unit,
) {
    // The line appears once the order has loaded, whatever state the order history is in.
    order?.let { Text(stringResource(R.string.help_centre_order, it.restaurantName()), Modifier.padding(vertical = 8.dp)) }
    when (state) {
        // Login goes through the order callback, not onUiAction.
        OrderHistoryUiState.LoggedOut -> TextButton(onClick = { onOrderAction(UiAction.LoginClick) }) { Text(stringResource(R.string.help_centre_login)) }
        OrderHistoryUiState.Error -> TextButton(onClick = { onUiAction(HelpCentreUiAction.RetryOrderHistoryClick) }) {
            Text(stringResource(R.string.help_centre_orders_retry))
        }
        is OrderHistoryUiState.Loaded -> if (order == null || changeOrderEnabled) {
            // The list is shown only while no order is loaded, or when changing the order is
            // allowed.
            state.orders.forEach { item ->
                val selected = item.orderId() == (state.selected?.orderId() ?: orderId)
                // Non-null parts are joined with " · ", so an order with no status shows only the
                // restaurant name; the picked order, or else the order whose id matches orderId,
                // is drawn bold.
                Text(
                    listOfNotNull(item.restaurantName(), item.status()).joinToString(" · "),
                    Modifier.fillMaxWidth().clickable { onOrderAction(UiAction.OrderSelected(item)) }.padding(vertical = 8.dp),
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        // Loading and a missing state draw nothing.
        OrderHistoryUiState.Loading, null -> Unit
    }
}
