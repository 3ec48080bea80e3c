/*
 * Binds menu product groups to rows built in code, diffed by group id. Each bind rebuilds a row's
 * size buttons and addition checkboxes from the Menu given to setMenu. A size button sends a
 * CartProduct with the ticked additions to onAddToBasket. Which groups are open lives in
 * productState, which the caller owns, so it can be saved and handed back.
 */
package com.telvinor.android.activity.content.menu

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.time.ServerTimeRepository
import kotlinx.parcelize.Parcelize

/** Which products of the list are opened (showing their sizes); kept across recreation. */
@Parcelize
data class ProductState(val expandedProductIds: ArrayList<String> = arrayListOf()) : Parcelable

/**
 * The menu's products: a product's name opens it to show its sizes in the order mode with their
 * choices, a size adds that product with the ticked choices to the basket, and the info mark
 * opens its food information.
 */
class ProductAdapter(
    private val orderMode: OrderMode,
    private val country: Country,
    private val language: Language,
    private val onFoodInformationClicked: (ProductGroup, View) -> Unit,
    private val onAddToBasket: (CartProduct, Int) -> Unit,
    private val onProductFocused: (quickOrdered: Boolean, position: Int, productId: String, expanded: Boolean) -> Unit,
    private val onScrollBy: (Int) -> Unit,
    val productState: ProductState,
    private val serverTimeRepository: ServerTimeRepository
) : ListAdapter<ProductGroup, ProductAdapter.ProductViewHolder>(productDiff) {

    /**
     * Read only while binding, and setting it triggers no rebind, so rows bound earlier keep their
     * old choices. While it is null, sizes show with no choices.
     */
    private var menu: Menu? = null

    fun setMenu(menu: Menu) {
        this.menu = menu
    }

    /**
     * The row's views are made once per holder. Binding only changes texts, listeners and the
     * sizes container.
     */
    class ProductViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val name = TextView(row.context).apply { textSize = 16f }
        val info = TextView(row.context).apply { text = "ⓘ" }
        val sizes = LinearLayout(row.context).apply { orientation = LinearLayout.VERTICAL }

        init {
            row.orientation = LinearLayout.VERTICAL
            row.setPadding(32, 16, 32, 16)
            row.addView(LinearLayout(row.context).apply {
                addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(info)
            })
            row.addView(sizes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val group = getItem(position)
        // Looked up by group id, so a group's openness follows the product when a diff moves its
        // row.
        val expanded = group.id in productState.expandedProductIds
        holder.name.text = group.name
        holder.info.setOnClickListener { onFoodInformationClicked(group, it) }
        // Clears the sizes a recycled holder kept from its previous group.
        holder.sizes.removeAllViews()
        holder.sizes.visibility = if (expanded) View.VISIBLE else View.GONE
        // Sizes not offered in this order mode are skipped. Each kept size adds its checkboxes and
        // then its button, so its choices sit above it.
        group.sizes.filter { it.isOrderModeSupported(orderMode) }.forEach { size ->
            // The size's choices (its addition groups' additions), ticked before the size is added.
            val choices = size.additionGroupIds.mapNotNull { menu?.getAdditionGroup(it) }
                .flatMap { it.additionIds }.mapNotNull { menu?.getAddition(it) }
                .map { addition ->
                    addition to CheckBox(holder.row.context).apply {
                        text = "${addition.name}  +${addition.getPrice(orderMode).asCurrencyString(country, language)}"
                        holder.sizes.addView(this)
                    }
                }
            holder.sizes.addView(Button(holder.row.context).apply {
                // With a null size name only the price shows.
                text = listOfNotNull(size.name, size.getPrice(orderMode).asCurrencyString(country, language)).joinToString("  ")
                setOnClickListener {
                    // The boxes are read at tap time, so only the additions ticked then are added,
                    // with a quantity of 1.
                    onAddToBasket(CartProduct(group, size, choices.filter { it.second.isChecked }.map { it.first }), 1)
                }
            })
        }
        holder.name.setOnClickListener {
            // True when the group was closed: the tap opens it and reports true for both
            // quickOrdered and expanded. A tap on an open group closes it and reports false for
            // both.
            val open = group.id !in productState.expandedProductIds
            if (open) productState.expandedProductIds.add(group.id) else productState.expandedProductIds.remove(group.id)
            // Read at tap time rather than taken from the bound position, so a row moved since
            // binding refreshes itself.
            notifyItemChanged(holder.bindingAdapterPosition)
            onProductFocused(open, holder.bindingAdapterPosition, group.id, open)
        }
    }

    private companion object {
        /**
         * Contents are compared with ProductGroup's equals, so a group equal to the old one keeps
         * its row without a rebind.
         */
        val productDiff = object : DiffUtil.ItemCallback<ProductGroup>() {
            override fun areItemsTheSame(oldItem: ProductGroup, newItem: ProductGroup) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ProductGroup, newItem: ProductGroup) = oldItem == newItem
        }
    }
}
