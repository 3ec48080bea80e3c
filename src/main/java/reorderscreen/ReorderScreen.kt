/*
 * Draws the reorder screen from a ReorderState in a centred column. While loading it shows a
 * spinner and loading text. Afterwards it shows either the ready text or the failure's own string,
 * followed by a close button.
 */
package reorderscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.app.R
import reordermodel.ReorderState

/** The reorder screen in Compose: progress while the order is rebuilt, then its outcome and a close button. */
@Composable
fun ReorderScreen(uiModel: ReorderState, onClose: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The when covers every ReorderState variant, so adding one to the sealed interface stops
        // this from compiling until the new variant is handled here.
        when (uiModel) {
            ReorderState.Loading -> {
                CircularProgressIndicator()
                Text(stringResource(R.string.reorder_loading))
            }
            is ReorderState.Done -> Text(stringResource(R.string.reorder_ready))
            is ReorderState.Failed -> Text(stringResource(uiModel.errorRes))
        }
        // Both Done and Failed get the close button, so once a result is known the user can leave;
        // during Loading there is no way out from this screen.
        if (uiModel !is ReorderState.Loading) {
            Button(onClick = onClose) { Text(stringResource(R.string.reorder_close)) }
        }
    }
}
