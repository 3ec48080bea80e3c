/*
 * Draws the basket inside the fees sheet scaffold and turns taps into view model events or into
 * fee sheets opened on the fragment. Line steppers, the note and substitution rows and the
 * checkout button each dispatch a UI event. The delivery fee row and each charge row call the
 * fragment directly, which acts as the fee info listener. An empty basket shows only the title and
 * the empty message.
 */
package basketscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import basketevents.BasketItemQuantityChanged
import basketmodels.AdjustmentType
import basketmodels.DisplayAdjustment
import basketevents.CheckoutClicked
import com.renvalio.menu.R
import com.renvalio.menu.model.SubstitutionPreference
import events.BasketNoteClickedEvent
import events.EditBasketItemEvent
import events.SubstitutionPreferenceClickedEvent
import com.renvalio.menu.network.model.ImageSource
import com.renvalio.menu.ui.BasketComposeFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import feeinfo.FeeInfoListener
import scaffold.FeesSheetScaffold

/**
 * The basket: its lines with steppers (a line's name opens the item selector on it), its note and
 * substitution preference (a tap opens its sheet), the subtotal, the delivery fee and each other charge (the
 * sheet of its type on a tap), the total, what is missing to the minimum order, and the checkout
 * button. The basket's lines carry no dish images, so [dishImageUri] is not drawn from.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BasketComposeScreen(
    basketUiModel: BasketUiModel,
    dishImageUri: (ImageSource) -> String,
    fragment: BasketComposeFragment,
    viewModel: GroupOrderingErrorViewModel,
    windowSizeClass: WindowSizeClass,
) = FeesSheetScaffold(windowSize = windowSizeClass) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.basket_title), style = MaterialTheme.typography.headlineSmall)
        if (basketUiModel.lines.isEmpty()) {
            Text(stringResource(R.string.basket_empty), Modifier.padding(vertical = 16.dp))
            // Leaving the Column here means an empty basket also gets no summary rows and no
            // checkout button.
            return@Column
        }
        LazyColumn(Modifier.weight(1f)) {
            // Rows are keyed by basket product id, so a row keeps its state when lines are added
            // or removed. The ids must be unique within the list.
            items(basketUiModel.lines, key = { it.basketProductId }) { line ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(line.name, Modifier.weight(1f).clickable {
                        // The restaurant id is read from the view model's menu data at tap time.
                        // With no menu data yet, it is sent as an empty string.
                        viewModel.dispatchUiEvent(EditBasketItemEvent(viewModel.displayMenuData.value?.restaurantId.orEmpty(), line.productId, line.basketProductId))
                    })
                    // The minus sends the quantity less one with no lower bound here. From 1 it
                    // sends 0, which the event treats as removing the line.
                    TextButton(onClick = { viewModel.dispatchUiEvent(BasketItemQuantityChanged(line.basketProductId, line.quantity - 1)) }) {
                        Text("−")
                    }
                    Text(line.quantity.toString())
                    // The plus sends the quantity plus one, and no upper limit is checked here.
                    TextButton(onClick = { viewModel.dispatchUiEvent(BasketItemQuantityChanged(line.basketProductId, line.quantity + 1)) }) {
                        Text("+")
                    }
                    Text(line.formattedTotal)
                }
            }
            item {
                // The note row shows the kept note under its label, or only the label when the
                // note is null.
                ChoiceRow(stringResource(R.string.menu_basket_note_title), basketUiModel.note) { viewModel.dispatchUiEvent(BasketNoteClickedEvent) }
                // Only BestMatch is labelled as best match; any other preference reads as remove.
                // The tap event carries the current preference so its sheet can open on it.
                ChoiceRow(
                    stringResource(R.string.basket_substitutions_title),
                    stringResource(if (basketUiModel.substitutionPreference == SubstitutionPreference.BestMatch) R.string.basket_substitutions_best_match else R.string.basket_substitutions_remove),
                ) { viewModel.dispatchUiEvent(SubstitutionPreferenceClickedEvent(basketUiModel.substitutionPreference)) }
            }
        }
        HorizontalDivider()
        // The summary sits outside the weighted LazyColumn, so it stays fixed below the lines
        // while they scroll.
        SummaryRow(stringResource(R.string.basket_subtotal), basketUiModel.formattedSubtotal)
        SummaryRow(stringResource(R.string.basket_delivery_fee), basketUiModel.formattedDeliveryFee, Modifier.clickable {
            // The delivery fee row hands the fee bands straight to the fragment instead of
            // dispatching an event.
            fragment.showDeliveryFeeInfo(basketUiModel.deliveryFees)
        })
        // Each charge row opens the sheet chosen by its type in showInfo below.
        basketUiModel.adjustments.forEach { adjustment ->
            SummaryRow(adjustment.name, adjustment.price, Modifier.clickable { fragment.showInfo(adjustment) })
        }
        SummaryRow(stringResource(R.string.basket_total), basketUiModel.formattedTotal)
        // The minimum order text appears only when an amount is missing. For example, missing 3.50
        // of a 15.00 minimum fills both placeholders.
        basketUiModel.formattedAmountToMinimum?.let {
            Text(stringResource(R.string.basket_minimum_order_not_met, it, basketUiModel.formattedMinimumOrderValue), Modifier.padding(vertical = 8.dp))
        }
        // When checkout cannot start, the button is still drawn but disabled.
        Button(
            onClick = { viewModel.dispatchUiEvent(CheckoutClicked) },
            enabled = basketUiModel.isCheckoutEnabled,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.basket_checkout))
        }
    }
}

/** Opens the information sheet of [adjustment]'s type; a type without one opens nothing. */
private fun FeeInfoListener.showInfo(adjustment: DisplayAdjustment) = when (adjustment.type) {
    // showInfo is called on the fragment, so the fragment's own listener methods open these
    // sheets, each given the charge's name and formatted price.
    AdjustmentType.ServiceFee -> showServiceFeeInfo(adjustment.name, adjustment.price)
    AdjustmentType.BagFee -> showBagFeeInfo(adjustment.name, adjustment.price)
    AdjustmentType.ItemDepositGroup -> showDepositInfo(adjustment.name, adjustment.price)
    AdjustmentType.SmallOrderFee -> showSmallOrderFeeInfo(adjustment.name, adjustment.price)
    AdjustmentType.ShareMyBalance, AdjustmentType.Unknown -> Unit
}

/** A basket choice under the lines: its [label], the [value] kept (if any) below it; a tap changes it. */
@Composable
private fun ChoiceRow(label: String, value: String?, onClick: () -> Unit) {
    // The whole row is the tap target. Because clickable comes before padding, the padded area
    // responds to taps too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        value?.let { Text(it) }
    }
}

/**
 * A label that takes the spare width, with its value at the right end. The caller's modifier comes
 * first, so a clickable passed in covers the padding too.
 */
@Composable
private fun SummaryRow(label: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}
