/*
 * Shows the upgrade prompt according to UpgradeViewModel's isForced: the wording changes and the
 * not-now button appears only for an optional upgrade. Each button just calls its callback.
 */
package upgrade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appsupport.R

/**
 * Asks the user to update: the store update, the website download and, unless the upgrade is
 * forced, a way back. [isSolidColor] gives the screen a plain background on wide windows.
 */
@Composable
fun UpgradeScreen(
    viewModel: UpgradeViewModel,
    onBackActionClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onUpdateViaWebsiteClicked: () -> Unit,
    isSolidColor: Boolean,
) {
    // Without isSolidColor no background is set, so whatever lies behind shows through.
    val background = if (isSolidColor) Modifier.background(MaterialTheme.colorScheme.surfaceVariant) else Modifier
    Column(
        modifier = Modifier.fillMaxSize().then(background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // isForced is a val passed to the view model's constructor, so it stays the same for the
        // screen's life.
        val forced = viewModel.isForced
        Text(stringResource(if (forced) R.string.upgrade_forced_title else R.string.upgrade_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(if (forced) R.string.upgrade_forced_message else R.string.upgrade_message))
        Button(onClick = onPositiveButtonClicked) { Text(stringResource(R.string.upgrade_update)) }
        TextButton(onClick = onUpdateViaWebsiteClicked) { Text(stringResource(R.string.upgrade_via_website)) }
        // When forced, nothing here calls onBackActionClicked.
        if (!forced) TextButton(onClick = onBackActionClicked) { Text(stringResource(R.string.upgrade_not_now)) }
    }
}
