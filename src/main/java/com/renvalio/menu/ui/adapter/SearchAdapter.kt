/*
 * Shows menu search results in a RecyclerView. Every row uses the same container holder from
 * itemRow. Each SearchListItem.Item is drawn into that container by bindProduct, together with the
 * item binder, the in-basket UI factory, the tap callback and the quick-add callback. Updates go
 * through SearchListItemDiff, which matches rows by the id of their item.
 */
package com.renvalio.menu.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import binders.ItemBinder
import categoryadapters.ItemRowHolder
import categoryadapters.bindProduct
import categoryadapters.itemRow
import com.renvalio.menu.model.DisplayItem
import displaymodel.SearchListItem
import iconography.IconographyFormatFactory
import imageloading.ImageLoader
import productbinders.GridProductBinder
import productbinders.ListProductBinder
import uifactories.ProductInBasketUiFactory

/** The menu search's results; a tap opens an item, its "+" adds it. */
@Suppress("LongParameterList", "UnusedPrivateProperty")
class SearchAdapter(
    private val itemBinder: ItemBinder,
    private val imageLoader: ImageLoader,
    private val gridProductBinder: GridProductBinder,
    private val listProductBinder: ListProductBinder,
    private val restaurantId: String,
    private val onItemClicked: (DisplayItem, Int) -> Unit,
    private val onBasketTrayTapped: () -> Unit,
    private val showGridLayout: Boolean,
    private val iconographyFormatFactory: IconographyFormatFactory,
    private val onQuickAddClicked: (DisplayItem.ProductItem, Int) -> Unit,
    private val productInBasketUiFactory: ProductInBasketUiFactory,
) : ListAdapter<SearchListItem, ItemRowHolder>(SearchListItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = itemRow(parent)

    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        // Holders are reused, so the previous product's views are removed before the current row
        // is bound into the container.
        holder.container.removeAllViews()
        // Only the Item case binds anything; any other kind of row would be left empty.
        when (val row = getItem(position)) {
            is SearchListItem.Item ->
                bindProduct(holder.container, row.item, position, itemBinder, productInBasketUiFactory, onItemClicked, onQuickAddClicked)
        }
    }

    private object SearchListItemDiff : DiffUtil.ItemCallback<SearchListItem>() {
        /**
         * Two Items match when their item ids are equal. For rows that are not Items both sides
         * give null, so any two such rows count as the same row.
         */
        override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem) =
            (oldItem as? SearchListItem.Item)?.item?.id == (newItem as? SearchListItem.Item)?.item?.id
        override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem) = oldItem == newItem
    }
}
