/*
 * Shows a Compose bottom sheet where the customer picks one variation of an item and a quantity,
 * then adds it to the basket or updates an existing line. The fragment only draws the view model's
 * state and passes taps on to it: selectVariation, changeQuantity and addToBasket. Every factory
 * in the companion goes through create, which stores the item, menu group, restaurant and origin
 * before adding its own extras. Some of these are stored under keys that ItemSelectorViewModel
 * declares. When the state becomes Added, the sheet dismisses itself.
 */
package com.renvalio.menu.ui

import android.os.Parcelable
import com.renvalio.menu.analytics.BasketActionOriginTracking
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseTracking
import com.renvalio.menu.viewmodel.ItemSelectorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import menuresources.R
import money.MoneyFormatter

/**
 * The item selector: the sheet on which an item's variation and quantity are chosen and the item
 * is added to the basket. It closes once the item is in the basket.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ItemSelector : Hilt_ItemSelector() {

    /**
     * Hilt injects this when the fragment attaches, so it is set by the time onCreateView
     * composes. It formats each variation's price and the total on the button.
     */
    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * The view model is scoped to this fragment, so each sheet instance keeps its own selection
     * and quantity.
     */
    private val viewModel: ItemSelectorViewModel by viewModels()

    /**
     * The whole sheet is a ComposeView built in code; no XML layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each new state from the view model recomposes the content below.
                val state by viewModel.state.collectAsState()
                // The effect is keyed on state, so it runs again whenever the state changes. Only
                // the Added state calls dismiss.
                LaunchedEffect(state) { if (state == ItemSelectorViewModel.State.Added) dismiss() }
                ItemSelectorContent(state)
            }
        }

    @Composable
    private fun ItemSelectorContent(state: ItemSelectorViewModel.State) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            when (state) {
                // Added still shows the loading text, covering the moment between the item
                // reaching the basket and the effect above dismissing the sheet.
                ItemSelectorViewModel.State.Loading, ItemSelectorViewModel.State.Added -> Text(stringResource(R.string.menu_item_selector_loading))
                is ItemSelectorViewModel.State.Failed -> Text(stringResource(R.string.menu_generic_error))
                is ItemSelectorViewModel.State.Loaded -> {
                    Text(state.name)
                    state.description?.let { Text(it) }
                    // There is one selectable row per variation. Tapping the row or its radio
                    // button selects the same variation. The row whose id equals
                    // selectedVariationId is shown as selected.
                    state.variations.forEach { variation ->
                        Row(
                            Modifier.fillMaxWidth().selectable(variation.id == state.selectedVariationId) { viewModel.selectVariation(variation.id) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = variation.id == state.selectedVariationId, onClick = { viewModel.selectVariation(variation.id) })
                            Text("${variation.name} ${moneyFormatter.format(variation.price)}")
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // These buttons ask the view model for -1 or +1. This row does not check
                        // the quantity itself; any bounds are left to changeQuantity.
                        TextButton(onClick = { viewModel.changeQuantity(-1) }) { Text("−") }
                        Text(state.quantity.toString())
                        TextButton(onClick = { viewModel.changeQuantity(1) }) { Text("+") }
                    }
                    // The button is disabled while isAdding is true, so it cannot be tapped again
                    // until that flag turns false.
                    Button(onClick = viewModel::addToBasket, enabled = !state.isAdding, modifier = Modifier.fillMaxWidth()) {
                        // The total is the selected variation's price times the quantity. For
                        // example, a price of 4.5 and a quantity of 3 give 13.5 before formatting.
                        // isEdit picks the update wording over the add wording.
                        Text(stringResource(if (viewModel.isEdit) R.string.menu_item_selector_update else R.string.menu_item_selector_add, moneyFormatter.format(state.selected.price * state.quantity)))
                    }
                }
            }
        }
    }

    /**
     * All four public factories build their arguments through create; they differ only in the
     * extras each one adds after the common keys.
     */
    companion object {
        /** The selector of a group basket's line ([isEditMode]: the line [basketItemId] is changed). */
        @Suppress("LongParameterList")
        fun newInstance(
            restaurantId: String,
            menuGroupId: String,
            categoryId: String?,
            itemId: String,
            basketItemId: String?,
            quantity: Int,
            origin: MenuOriginTracking,
            isEditMode: Boolean,
        ): ItemSelector = create(itemId, menuGroupId, restaurantId, origin) {
            // The category and the basket line may be null; Bundle.putString stores a null value
            // under the key. The quantity and the edit flag let the selector start from an
            // existing line.
            putString("ARG_CATEGORY_ID", categoryId)
            putString("ARG_BASKET_ITEM_ID", basketItemId)
            putInt(ItemSelectorViewModel.ARG_QUANTITY, quantity)
            putBoolean("ARG_EDIT_MODE", isEditMode)
        }

        /**
         * The selector of the menu landing page's item [itemId]; [menuGroupId] names the menu it
         * belongs to (the restaurant's SEO name).
         */
        @Suppress("LongParameterList")
        fun newInstance(
            itemId: String,
            restaurantId: String,
            menuGroupId: String,
            basketId: String?,
            origin: MenuOriginTracking,
            position: Int,
            showcaseTracking: MenuShowcaseTracking?,
            highlightProduct: Boolean,
        ): ItemSelector = create(itemId, menuGroupId, restaurantId, origin) {
            // The basket id and the showcase tracking may be null, and both are stored as given.
            // The position is stored as an int.
            putString("ARG_BASKET_ID", basketId)
            putInt("ARG_POSITION", position)
            putParcelable("ARG_SHOWCASE_TRACKING", showcaseTracking)
            putBoolean("ARG_HIGHLIGHT_PRODUCT", highlightProduct)
        }

        /** The selector of a category's item [itemId] of the menu [menuLocation] (the restaurant's SEO name). */
        @Suppress("LongParameterList", "UNUSED_PARAMETER")
        fun newInstance(
            itemId: String,
            itemName: String,
            itemDescription: String?,
            price: Double,
            itemImage: String?,
            hasEditOptions: Boolean,
            menuLocation: String,
            categoryId: String?,
        ): ItemSelector = create(itemId, menuLocation, "", MenuOriginTracking.DEFAULT) { putString("ARG_CATEGORY_ID", categoryId) }

        /** The selector of a searched item; [parentCategory] names the menu it is in (the restaurant's SEO name). */
        @Suppress("LongParameterList", "UNUSED_PARAMETER")
        fun createInstance(
            itemOfMenu: DisplayItem.ProductItem,
            shouldRequestFocusOnAddToBasketButton: Boolean,
            bottomSheetState: Int,
            parentCategory: String,
            shouldShowAffirmInstallmentsCTA: Boolean,
            shouldShowAffirmModal: Boolean,
            shouldShowModal: Boolean,
            shouldShowVariantGroupImage: Boolean,
        ): ItemSelector = create(itemOfMenu.id, parentCategory, "", MenuOriginTracking.SEARCH) { putString("ARG_CATEGORY_ID", itemOfMenu.categoryId) }

        /** The selector of the basket line [basketItemId]'s item [itemId] ([isEdit]: the line is changed). */
        @Suppress("LongParameterList")
        fun newInstance(
            itemId: String,
            productId: String,
            restaurantId: String,
            menuGroupId: String,
            basketItemId: String?,
            quantity: Int,
            origin: BasketActionOriginTracking,
            isEdit: Boolean,
        ): ItemSelector = create(itemId, menuGroupId, restaurantId, origin) {
            // productId names the variation already in the basket line, while itemId names the
            // menu item it belongs to. The view model's editLine passes both.
            putString("ARG_PRODUCT_ID", productId)
            putString("ARG_BASKET_ITEM_ID", basketItemId)
            putInt(ItemSelectorViewModel.ARG_QUANTITY, quantity)
            putBoolean("ARG_EDIT_MODE", isEdit)
        }

        /**
         * origin is typed as Parcelable so that both MenuOriginTracking and
         * BasketActionOriginTracking fit. extras runs after the common keys, so an extra using one
         * of those keys would overwrite it.
         */
        private fun create(itemId: String, menuGroupId: String, restaurantId: String, origin: Parcelable, extras: Bundle.() -> Unit) =
            ItemSelector().apply {
                arguments = Bundle().apply {
                    putString(ItemSelectorViewModel.ARG_ITEM_ID, itemId)
                    putString(ItemSelectorViewModel.ARG_MENU_GROUP_ID, menuGroupId)
                    putString("ARG_RESTAURANT_ID", restaurantId)
                    putParcelable("ARG_ORIGIN", origin)
                    extras()
                }
            }
    }
}
