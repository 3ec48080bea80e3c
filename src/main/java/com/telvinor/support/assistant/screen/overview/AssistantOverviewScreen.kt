/*
 * Observes the overview view model and always draws a close button at the top end. Below it the
 * body is picked by model type: the success screen, an error column with help centre and e-mail
 * buttons, or a centred spinner.
 */
package com.telvinor.support.assistant.screen.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.support.R
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import com.telvinor.support.assistant.screen.overview.ui.AssistantOverviewSuccessScreen

/** The assistant's first screen: a close button over the loading state, the contact reasons or the ways out. */
@Composable
internal fun AssistantOverviewScreen(viewModel: AssistantOverviewViewModel) {
    // This is null before the LiveData has a value; null falls to the else branch together with
    // Loading, so both show the spinner.
    val model = viewModel.uiModel.observeAsState().value
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // The close button sits outside the when, so it can be reached while loading and after an
        // error.
        TextButton(onClick = viewModel::close, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.assistant_close))
        }
        when (model) {
            is AssistantOverviewUiModel.Success -> AssistantOverviewSuccessScreen(model)
            is AssistantOverviewUiModel.Error -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.assistant_error_message))
                // Each button calls a callback the Error model carries, so this branch needs no
                // view model call.
                TextButton(onClick = model.openHelpCenter) { Text(stringResource(R.string.auth_mfa_help_centre)) }
                TextButton(onClick = model.openEmail) { Text(stringResource(R.string.menu_product_info_contact_us)) }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
