/*
 * Builds the menu category's item list for a RecyclerView. Every row is a vertical LinearLayout
 * made by itemRow and emptied each time it is bound. CategoryAdapter diffs DisplayItems with
 * DisplayItemDiff and passes product items to bindProduct. bindProduct leaves the layout to
 * ItemBinder and adds a note when an item is unavailable. CategoryPlaceholderAdapter fills the
 * same kind of row with loading text while the real items are fetched.
 */
package categoryadapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binders.ItemBinder
import com.renvalio.menu.model.DisplayItem
import iconography.IconographyFormatFactory
import imageloading.ImageLoader
import menuresources.R
import productbinders.GridProductBinder
import productbinders.ListProductBinder
import uifactories.ProductInBasketUiFactory

/** One row of a menu list: a LinearLayout the item binder fills. */
class ItemRowHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

/** Creates an empty row for [parent]. */
fun itemRow(parent: ViewGroup) = ItemRowHolder(
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * Converts 16 dp to pixels: at density 2.0 this is 32 px on the sides and 16 px at the top
         * and bottom.
         */
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    },
)

/** The category's items; a tap opens one, its "+" adds it (an offline item shows it is unavailable instead). */
@Suppress("LongParameterList", "UnusedPrivateProperty")
class CategoryAdapter(
    private val itemBinder: ItemBinder,
    private val imageLoader: ImageLoader,
    private val gridProductBinder: GridProductBinder,
    private val listProductBinder: ListProductBinder,
    private val restaurantId: String,
    private val onItemClicked: (DisplayItem, Int) -> Unit,
    private val onAddClicked: () -> Unit,
    private val onQuickAddClicked: (DisplayItem.ProductItem, Int) -> Unit,
    private val iconographyFormatFactory: IconographyFormatFactory,
    private val productInBasketUiFactory: ProductInBasketUiFactory,
) : ListAdapter<DisplayItem, ItemRowHolder>(DisplayItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = itemRow(parent)

    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        // Rows are recycled, so the previous item's views are removed first. An item that is not a
        // product leaves an empty row.
        holder.container.removeAllViews()
        val item = getItem(position) as? DisplayItem.ProductItem ?: return
        bindProduct(holder.container, item, position, itemBinder, productInBasketUiFactory, onItemClicked, onQuickAddClicked)
    }
}

/** Binds [item]; an offline item gets no "+", only a note that it is unavailable now. */
@Suppress("LongParameterList")
fun bindProduct(
    container: LinearLayout,
    item: DisplayItem.ProductItem,
    position: Int,
    itemBinder: ItemBinder,
    productInBasketUiFactory: ProductInBasketUiFactory,
    onItemClicked: (DisplayItem, Int) -> Unit,
    onQuickAddClicked: (DisplayItem.ProductItem, Int) -> Unit,
) {
    // The quick-add callback given to the binder drops taps on offline products, so
    // onQuickAddClicked only receives products that are not offline.
    itemBinder.bindItem(container, item, position, productInBasketUiFactory, onItemClicked) { product, at, _ ->
        if (!product.isOffline) onQuickAddClicked(product, at)
    }
    // The unavailable note is added after the binder's own views, so it appears below them in the
    // vertical row.
    if (item.isOffline) {
        container.addView(TextView(container.context).apply { setText(R.string.menu_item_unavailable) })
    }
}

/** Grey rows shown while the category's items load. */
class CategoryPlaceholderAdapter : RecyclerView.Adapter<ItemRowHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = itemRow(parent)

    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        holder.container.removeAllViews()
        holder.container.addView(TextView(holder.container.context).apply { setText(R.string.menu_loading) })
    }

    /**
     * Always three placeholder rows, whatever data is loading.
     */
    override fun getItemCount(): Int = 3
}

object DisplayItemDiff : DiffUtil.ItemCallback<DisplayItem>() {
    /**
     * Rows are matched by id. A matched row is redrawn when the items are not equal in any other
     * field.
     */
    override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem) = oldItem == newItem
}
