package components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.restaurantinfo.R
import com.renvalio.restaurantinfo.model.DisplayColophon

/** The restaurant's own description under a [title]. */
@Composable
fun AboutRestaurantSection(title: String, aboutText: String) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(aboutText, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The restaurant's legal details: company, address, registration and e-mail (tapping it writes a
 * mail); [infoEmail] is the address for questions about this information, where the country has
 * one. The help link opens the article on how restaurants' details are shown.
 */
@Composable
fun Colophon(
    colophon: DisplayColophon,
    variant: (Int) -> String,
    infoEmail: String?,
    onUrl: (String) -> Unit,
    onMail: (String) -> Unit,
    onHelp: (String) -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(variant(R.string.colophon_title), style = MaterialTheme.typography.titleMedium)
        Text(colophon.companyName, style = MaterialTheme.typography.bodyMedium)
        Text(colophon.address, style = MaterialTheme.typography.bodyMedium)
        colophon.registrationNumber?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        colophon.email?.let { email ->
            Text(email, Modifier.clickable { onMail(email) }, color = MaterialTheme.colorScheme.primary)
        }
        infoEmail?.let { email ->
            Text(email, Modifier.clickable { onMail(email) }, color = MaterialTheme.colorScheme.primary)
        }
        TextButton(onClick = { onHelp(variant(R.string.colophon_help)) }) { Text(variant(R.string.colophon_help)) }
    }
}

/** A section that could not load: what went wrong and a button that tries again. */
@Composable
fun ErrorState(@StringRes title: Int, @StringRes body: Int, @StringRes action: Int, onAction: () -> Unit?) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(body), style = MaterialTheme.typography.bodyMedium)
        OutlinedButton(onClick = { onAction() }) { Text(stringResource(action)) }
    }
}

/** The button that opens the page where a restaurant is reported for a legal concern. */
@Composable
fun ReportLegalConcernButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.padding(horizontal = 8.dp)) { Text(text) }
}
