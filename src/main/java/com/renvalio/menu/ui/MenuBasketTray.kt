package com.renvalio.menu.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import menuresources.R
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay
import stampcards.StampCardHelpArgs

/** The basket tray under the menu: the items and subtotal, and the button to the basket. */
@Composable
fun MenuBasketTray(displayBasketTray: DisplayBasketTray, onClick: () -> Unit) {
    Surface(tonalElevation = 4.dp) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(pluralStringResource(R.plurals.menu_basket_items, displayBasketTray.itemCount, displayBasketTray.itemCount))
            Spacer(Modifier.weight(1f))
            Button(onClick = onClick) {
                Text(stringResource(R.string.menu_view_basket, displayBasketTray.formattedSubtotal))
            }
        }
    }
}

/** The tray in one line, the whole of it a button to the basket. */
@Composable
fun CompactBasketTray(displayBasketTray: DisplayBasketTray, onClick: () -> Unit) {
    Surface(tonalElevation = 4.dp, modifier = Modifier.clickable(onClick = onClick)) {
        Text(
            stringResource(R.string.menu_view_basket, displayBasketTray.formattedSubtotal),
            Modifier.fillMaxWidth().padding(12.dp),
        )
    }
}

/** Below the minimum order value: how much is missing, and the button to the basket. */
@Composable
fun TopUpOverlay(displayTopUpOverlay: DisplayTopUpOverlay, onClick: () -> Unit) {
    Surface(tonalElevation = 4.dp) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.menu_top_up, displayTopUpOverlay.formattedAmountToMinimum, displayTopUpOverlay.formattedMinimumOrderValue))
            Button(onClick = onClick) { Text(stringResource(R.string.menu_view_basket_short)) }
        }
    }
}

/** Under a restaurant's stamp card help: the link to all stamp cards. */
@Composable
fun StampCardHelpFooter(args: StampCardHelpArgs, onLinkClicked: (android.content.Context) -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    if (args is StampCardHelpArgs.Restaurant) {
        Text(
            stringResource(R.string.menu_stamp_card_all, args.details.restaurantName),
            Modifier.padding(16.dp).clickable { onLinkClicked(context) },
        )
    }
}
