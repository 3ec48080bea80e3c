/*
 * Shows the address search screen and returns the picked address to the calling activity. The view
 * model is built with a Retrofit autocomplete service and the lower-case tenant code, and it
 * receives typing and suggestion choices. Once a feature is chosen, the list gives way to its
 * formatted address and a button. The button sets RESULT_OK with the intent from resultOf and
 * finishes the activity.
 */
package autocompleteui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvalio.app.R
import com.renvalio.di.AppComponent
import com.renvalio.location.api.addressautocomplete.service.AddressAutocompleteService
import com.renvalio.location.api.model.api.jet.ApiAddressDetailsFeature
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The address search page: a field, the suggestions for what is typed, and the chosen address's
 * details, which "Use this address" hands back to the opener as the address form's
 * `EXTRA_ADDRESS` (with its latitude and longitude).
 */
@Composable
internal fun OneAddressAutocompletePage(
    isNotCompact: Boolean,
    isGroupOrderOrigin: Boolean,
    screen: String?,
    shouldGeoLocate: Boolean,
    isCollectionToggleSelected: Boolean,
) {
    // The composition's context must be an Activity: the cast fails otherwise, and setResult and
    // finish below act on it.
    val activity = LocalContext.current as Activity
    // The factory runs only when no view model exists yet for this owner, so the service and
    // tenant are not rebuilt on each recomposition.
    val viewModel = viewModel { OneAddressAutocompleteViewModel(autocompleteService(activity), tenant(activity)) }
    val state = viewModel.state
    // Non-compact layouts get 32 dp of padding and compact ones 16 dp.
    Column(Modifier.padding(if (isNotCompact) 32.dp else 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = state.query,
            onValueChange = viewModel::onQueryChanged,
            label = { Text(stringResource(R.string.autocomplete_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        state.error?.let {
            // NO_DETAILS has its own message; every other error shows the generic failure text.
            Text(stringResource(if (it == OneAddressAutocompleteViewModel.Error.NO_DETAILS) R.string.autocomplete_no_details else R.string.autocomplete_failed))
        }
        val chosen = state.chosen
        if (chosen != null) {
            // A feature without a formatted address shows an empty line.
            Text(chosen.properties.formattedAddress.orEmpty())
            Button(onClick = { activity.setResult(Activity.RESULT_OK, resultOf(chosen)); activity.finish() }) {
                Text(stringResource(R.string.autocomplete_use_address))
            }
        } else LazyColumn {
            items(state.suggestions) {
                // Tapping a row passes that suggestion to the view model.
                Text(it.description, Modifier.fillMaxWidth().clickable { viewModel.onSuggestionChosen(it) }.padding(vertical = 12.dp))
            }
        }
    }
}

private fun resultOf(feature: ApiAddressDetailsFeature): Intent {
    val address = feature.properties.structuredAddress
    // Uses the structured line1 when present. Otherwise it joins the street number and street with
    // a space, so "12" and "Main St" give "12 Main St". With neither, or with no structured
    // address, line1 is an empty string.
    val line1 = address?.line1 ?: listOfNotNull(address?.streetNumber, address?.street).joinToString(" ")
    // The same line serves as both the address name and line1, while the city and postcode may be
    // null.
    return Intent()
        .putExtra(
            "com.renvalio.app.IntentCreator.EXTRA_ADDRESS",
            AddressDestination.Address(addressName = line1, line1 = line1, city = address?.city, zipCode = address?.postcode),
        )
        // GeoJSON order: longitude, then latitude.
        .putExtra("latitude", feature.geometry.coordinates[1])
        .putExtra("longitude", feature.geometry.coordinates[0])
}

/**
 * Looks up the app's AppComponent entry point through the application context each time it is
 * called.
 */
private fun app(activity: Activity) = EntryPoints.get(activity.applicationContext, AppComponent::class.java) as AppComponent

/**
 * The tenant is the country code's name in lower case, so DE gives "de".
 */
private fun tenant(activity: Activity) = app(activity).countryCode().name.lowercase()

/**
 * Builds a separate Retrofit client at the environment's base URL with a JSON converter that skips
 * unknown keys. No OkHttp client is set, so Retrofit creates its own default one.
 */
private fun autocompleteService(activity: Activity): AddressAutocompleteService = Retrofit.Builder()
    .baseUrl(app(activity).appConfiguration().environment.baseUrl())
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()
    .create(AddressAutocompleteService::class.java)
