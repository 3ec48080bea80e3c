/*
 * Shows a confirmation before switching to the chosen country. Cancel finishes the hosting
 * activity when the context is one. Confirm writes the country's enum name into the
 * preferred-country shared preferences, then starts the restart activity in a fresh task, with the
 * app's launch intent as its target.
 */
package confirmcountry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.countryswitcher.restart.RestartActivity
import com.renvalio.di.PreferredCountryProvider
import com.renvalio.navigation.destinations.countryswitch.ConfirmCountryArgs
import countryswitch.R
import countryswitch.countryName

/**
 * Asks to switch to the picked country. Switching stores it as the preferred country (read at
 * start-up) and restarts the app from its launcher; cancelling goes back to the list.
 */
@Composable
fun ConfirmCountryScreen(args: ConfirmCountryArgs) {
    val context = LocalContext.current
    // countryName turns the country into the display name shown in the title.
    val name = countryName(args.country)
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.country_confirm_title, name), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.country_confirm_message), Modifier.padding(vertical = 16.dp))
        Row {
            // as? gives null for a context that is not an Activity, so cancel then does nothing.
            TextButton(onClick = { (context as? Activity)?.finish() }) {
                Text(stringResource(R.string.country_switch_cancel))
            }
            Button(onClick = { switchCountry(context, args) }) {
                Text(stringResource(R.string.country_confirm_switch))
            }
        }
    }
}

private fun switchCountry(context: Context, args: ConfirmCountryArgs) {
    // The enum's name is stored, so whatever reads KEY_COUNTRY must map that same name back.
    // commit writes synchronously, so the value is stored before the restart is started.
    context.getSharedPreferences(PreferredCountryProvider.PREFERENCES, Context.MODE_PRIVATE).edit()
        .putString(PreferredCountryProvider.KEY_COUNTRY, args.country.name)
        .commit()
    // This is null when the package has no launcher activity, and the EXTRA_TARGET extra is then
    // null too.
    val target = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // NEW_TASK with CLEAR_TASK clears the current task's activities, so the restart activity
    // starts in a fresh task.
    context.startActivity(
        Intent(context, RestartActivity::class.java)
            .putExtra("EXTRA_TARGET", target)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
