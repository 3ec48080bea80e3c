/*
 * Observes the detail view model's ui model and lays it out top to bottom in one white, padded
 * column. The private ActionButton decides for each action between a clickable button and a plain
 * label. The back button calls the view model's previous.
 */
package com.telvinor.support.assistant.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvinor.android.ui.compose.font.takeawaySans
import com.telvinor.support.R
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel

/** One contact reason: a back button, its title and text, its actions and the footer's way out. An action without a callback shows as a label. */
@Composable
internal fun AssistantDetailScreen(viewModel: AssistantDetailViewModel) {
    // While the LiveData holds no value, the screen draws nothing.
    val model = viewModel.uiModel.observeAsState().value ?: return
    // One spruce colour, read once and shared by every text style below.
    val color = colorResource(id = R.color.spruce)
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        TextButton(onClick = viewModel::previous) { Text(stringResource(R.string.assistant_back)) }
        // The title is 20sp and bold, the body 14sp and the footer 12sp, all in the takeaway sans
        // font.
        Text(model.title, style = TextStyle(color = color, fontWeight = FontWeight.Bold, fontFamily = takeawaySans, fontSize = 20.sp))
        Text(model.body, modifier = Modifier.padding(vertical = 12.dp), style = TextStyle(color = color, fontFamily = takeawaySans, fontSize = 14.sp))
        // The primary action is always drawn; the secondary only when present.
        ActionButton(model.primaryAction)
        model.secondaryAction?.let { ActionButton(it) }
        // The footer's description and its action appear together or not at all.
        model.footerUiModel?.let { footer ->
            Text(footer.description, modifier = Modifier.padding(top = 16.dp), style = TextStyle(color = color, fontFamily = takeawaySans, fontSize = 12.sp))
            ActionButton(footer.footerAction)
        }
    }
}

@Composable
private fun ActionButton(action: AssistantDetailUiModel.Action) {
    // Read into a local so that the null check smart-casts the lambda for Button's onClick.
    val onClick = action.action
    // A label gets 8dp of vertical padding; a button keeps its default padding.
    if (onClick == null) Text(action.label, modifier = Modifier.padding(vertical = 8.dp)) else Button(onClick = onClick) { Text(action.label) }
}
