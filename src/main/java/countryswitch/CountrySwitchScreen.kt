/*
 * Shows a scrollable list of every CountryCode entry by its localized name and marks the current
 * one. Tapping the current country, or the cancel button, finishes the hosting Activity. Tapping
 * any other country navigates to the confirm-country destination. The current country comes from a
 * code stored in shared preferences, which falls back to CountryCode.supported.
 */
package countryswitch

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appconfig.CountryCode
import com.renvalio.di.PreferredCountryProvider
import com.renvalio.navigation.destinations.countryswitch.ConfirmCountryArgs
import com.renvalio.navigation.destinations.countryswitch.ConfirmCountryDestination
import com.renvalio.navigation.destinations.countryswitch.SwitchCountryDestination
import java.util.Locale
import navigation.DefaultNavigator

/**
 * Lists the countries the app serves, the current one marked; picking another asks to confirm the
 * switch, picking the current one closes the list.
 */
@Composable
fun CountrySwitchScreen(args: SwitchCountryDestination.Args) {
    val context = LocalContext.current
    // Because this when is an expression, it must cover each Args case; WithDefault is the only
    // one, and it reads the stored country.
    val current = when (args) {
        SwitchCountryDestination.Args.WithDefault -> currentCountry(context)
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.country_switch_title), style = MaterialTheme.typography.titleLarge)
        // Entries appear in declaration order, and the current country is included.
        CountryCode.entries.forEach { country ->
            val name = countryName(country)
            // The current country's name goes into a formatted string resource as its argument;
            // every other country shows its plain name.
            Text(
                text = if (country == current) stringResource(R.string.country_switch_current, name) else name,
                modifier = Modifier.fillMaxWidth().clickable {
                    // current is nullable by type; when it is null, no row counts as current and
                    // every tap navigates. The safe cast means finish runs only when the context
                    // is an Activity; otherwise the tap does nothing.
                    if (country == current) {
                        (context as? Activity)?.finish()
                    } else {
                        // This screen stores nothing itself; the chosen country travels only in
                        // ConfirmCountryArgs.
                        DefaultNavigator().navigate(context, ConfirmCountryDestination(ConfirmCountryArgs(country)))
                    }
                }.padding(vertical = 12.dp),
            )
        }
        TextButton(onClick = { (context as? Activity)?.finish() }) {
            Text(stringResource(R.string.country_switch_cancel))
        }
    }
}

/** The country the user switched to before, else the build's own country. */
internal fun currentCountry(context: Context): CountryCode? =
    context.getSharedPreferences(PreferredCountryProvider.PREFERENCES, Context.MODE_PRIVATE)
        .getString(PreferredCountryProvider.KEY_COUNTRY, null)
        ?.let { CountryCode.fromCode(it) }
        ?: CountryCode.supported

/**
 * Builds a Locale with only a region and names it in the device's default language, so DE gives
 * Germany in English. UK maps to GB, the ISO region code for the United Kingdom; every other entry
 * uses its enum name as the region.
 */
internal fun countryName(country: CountryCode): String =
    Locale("", if (country == CountryCode.UK) "GB" else country.name).displayCountry
