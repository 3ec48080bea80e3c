/*
 * Draws a product's allergen and additive details as one scrolling column, reading the load state
 * from ProductInfoViewModel when composed. ProductInfoScreen lays out the header, the state branch
 * and the restaurant and report links. ProductInfoContent renders a loaded ProductInfo, and Link
 * is the clickable text used for the link rows. Clicks go back to the view model: retry calls
 * load, and the link rows call onUrlClicked or onContactUsClicked.
 */
package screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appconfig.CountryCode
import com.renvalio.menu.R
import com.renvalio.menu.productinfo.network.model.AllergenLevel
import com.renvalio.menu.productinfo.network.model.ProductInfo
import viewmodel.ProductInfoViewModel

/**
 * A product's allergens and additives, read by [viewModel]: a spinner until [isScreenLaunched],
 * then the information (or an error with a retry), the restaurant's allergen contacts, the
 * quantity limit when there is one ([quantityRestriction] > 0) and the report and contact links.
 */
@Composable
fun ProductInfoScreen(
    productName: String,
    itemName: String?,
    restaurantName: String?,
    restaurantPhoneNumber: String,
    restaurantAllergenUrl: String,
    viewModel: ProductInfoViewModel,
    isScreenLaunched: Boolean,
    contentReportUrl: String,
    quantityRestriction: Int,
    countryCode: CountryCode,
    onBackClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.menu_product_info_back))
            }
            Text(productName, style = MaterialTheme.typography.titleLarge)
        }
        itemName?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        // Read when composed: the fragment sets this content again each time launchScreen is posted,
        // which the view model does after each load.
        val current = viewModel.state.value
        when {
            // The spinner wins while the screen is not launched, even if the view model already
            // holds Loaded or an error, so isScreenLaunched must be true before any result shows.
            !isScreenLaunched || current is ProductInfoViewModel.State.Loading ->
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            // Any state other than Loading and Loaded falls to the else branch below, shown as an
            // error whose retry calls load again.
            current is ProductInfoViewModel.State.Loaded -> ProductInfoContent(current.productInfo)
            else -> {
                Text(stringResource(R.string.menu_product_info_error))
                TextButton(onClick = viewModel::load) { Text(stringResource(R.string.menu_product_info_retry)) }
            }
        }
        // Zero or a negative restriction shows nothing; 3 shows the quantity-limit text filled
        // with 3.
        if (quantityRestriction > 0) {
            Text(stringResource(R.string.menu_product_info_quantity_limit, quantityRestriction))
        }
        // A null restaurantName is passed as an empty string rather than skipping the line, so
        // this prompt always shows.
        Text(stringResource(R.string.menu_product_info_ask_restaurant, restaurantName.orEmpty()), style = MaterialTheme.typography.bodyMedium)
        if (restaurantPhoneNumber.isNotBlank()) Text(restaurantPhoneNumber)
        if (restaurantAllergenUrl.isNotBlank()) {
            Link(stringResource(R.string.menu_product_info_allergen_page)) { viewModel.onUrlClicked(restaurantAllergenUrl) }
        }
        // The report and contact links always show; only the allergen page link depends on a
        // non-blank URL.
        Link(stringResource(R.string.menu_product_info_report)) { viewModel.onUrlClicked(contentReportUrl) }
        Link(stringResource(R.string.menu_product_info_contact_us)) { viewModel.onContactUsClicked() }
    }
}

@Composable
private fun ProductInfoContent(info: ProductInfo) {
    Text(stringResource(R.string.menu_product_info_allergens), style = MaterialTheme.typography.titleMedium)
    // The not-provided text shows when allergens are flagged as not provided or the list is empty;
    // sets present alongside a false flag are still listed after it.
    if (!info.allergens.provided || info.allergens.allergenSets.isEmpty()) {
        Text(stringResource(R.string.menu_product_info_not_provided))
    }
    info.allergens.allergenSets.forEach { set ->
        val level = stringResource(
            if (set.level == AllergenLevel.CONTAINS) R.string.menu_product_info_contains else R.string.menu_product_info_may_contain
        )
        // The type comes first, then its subtypes: a CONTAINS set of type Nuts with subtypes
        // Almond and Hazelnut reads as the contains text followed by "Nuts, Almond, Hazelnut". Any
        // level other than CONTAINS uses the may-contain text.
        Text("$level ${(listOf(set.type) + set.subTypes).joinToString(", ")}")
    }
    // Unlike allergens, the additives section, heading included, is skipped unless it is flagged
    // provided and non-empty; each set prints its type and warnings joined by " - ".
    if (info.additives.provided && info.additives.additiveSets.isNotEmpty()) {
        Text(stringResource(R.string.menu_product_info_additives), style = MaterialTheme.typography.titleMedium)
        info.additives.additiveSets.forEach { set ->
            Text((listOf(set.type) + set.warnings).joinToString(" - "))
        }
    }
    // A null or blank note draws nothing.
    info.additionalInformation?.takeIf { it.isNotBlank() }?.let { Text(it) }
}

@Composable
private fun Link(text: String, onClick: () -> Unit) {
    // Padding is applied after clickable, so it widens the touch area as well as the gap between
    // links.
    Text(text, color = MaterialTheme.colorScheme.primary, modifier = Modifier.clickable(onClick = onClick).padding(vertical = 4.dp))
}
