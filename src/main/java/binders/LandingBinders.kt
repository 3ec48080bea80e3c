package binders

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.utilities.text.getText
import imageloading.ImageLoader
import javax.inject.Inject
import landingadapter.LandingPageItem
import landingview.ResolveCategoryOfferText
import money.MoneyFormatter
import uifactories.ItemCategoryUiFactory
import uifactories.ProductInBasketUiFactory

/** The landing page's header: the restaurant's name, its subtitle and description; a tap opens its info. */
class HeaderBinder @Inject constructor() {
    fun bind(container: LinearLayout, header: LandingPageItem.Header, onHeaderClicked: (View) -> Unit, onInfoClicked: () -> Unit) {
        container.addView(text(container, header.restaurantName, 22f, bold = true))
        header.subtitle.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
        header.description.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
        container.setOnClickListener {
            onHeaderClicked(it)
            onInfoClicked()
        }
    }
}

/** A category's title and its items, or a category as one row of the category list. */
class ItemBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {

    fun bindTitle(container: LinearLayout, category: DisplayCategory, resolveOfferText: ResolveCategoryOfferText) {
        container.addView(text(container, category.title.getText(container.resources), 18f, bold = true))
        resolveOfferText(container.resources, category)?.let { container.addView(text(container, it, 14f)) }
        category.description.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
    }

    fun bindCategory(
        container: LinearLayout,
        category: DisplayCategory,
        resolveOfferText: ResolveCategoryOfferText,
        itemCategoryUiFactory: ItemCategoryUiFactory,
        onCategoryClicked: (DisplayCategory) -> Unit,
    ) {
        bindTitle(container, category, resolveOfferText)
        category.preview.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
        container.addView(text(container, itemCategoryUiFactory.itemCountText(container.resources, category), 14f))
        container.setOnClickListener { onCategoryClicked(category) }
    }

    /** One item: name, description and price; a tap opens it, the "+" adds it. */
    fun bindItem(
        container: LinearLayout,
        item: DisplayItem.ProductItem,
        position: Int,
        productInBasketUiFactory: ProductInBasketUiFactory,
        onItemClicked: (DisplayItem, Int) -> Unit,
        onQuickAdd: (DisplayItem.ProductItem, Int, MenuOriginTracking) -> Unit,
    ) {
        val row = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        row.addView(text(container, item.name, 16f, bold = true))
        item.description?.takeIf { it.isNotBlank() }?.let { row.addView(text(container, it, 14f)) }
        row.addView(text(container, moneyFormatter.format(item.price), 14f))
        productInBasketUiFactory.inBasketText(container.resources, item)?.let { row.addView(text(container, it, 14f)) }
        row.setOnClickListener { onItemClicked(item, position) }
        val add = text(container, "+", 20f, bold = true).apply {
            contentDescription = container.resources.getString(menuresources.R.string.menu_quick_add, item.name)
            setOnClickListener { onQuickAdd(item, position, MenuOriginTracking.DEFAULT) }
        }
        container.addView(
            LinearLayout(container.context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(row, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(add)
            },
        )
    }
}

/** A category of the category bar; the selected one is bold. */
class CategoryHorizontalBinder @Inject constructor() {
    fun bind(view: TextView, category: DisplayCategory, isSelected: Boolean, onClick: () -> Unit) {
        view.text = category.title.getText(view.resources)
        view.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        view.isSelected = isSelected
        val padding = (12 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.setOnClickListener { onClick() }
    }
}

/** A category as an image tile of the grid: its first image and its title. */
class LandingPageImageCategoryBinder @Inject constructor() {
    fun bind(container: LinearLayout, category: DisplayCategory, imageLoader: ImageLoader, onCategoryClicked: (DisplayCategory) -> Unit) {
        category.images.firstOrNull()?.let { image ->
            val size = (96 * container.resources.displayMetrics.density).toInt()
            container.addView(ImageView(container.context).also { imageLoader.load(it, image.getSource() + image.getPath()) }, LinearLayout.LayoutParams(size, size))
        }
        container.addView(text(container, category.title.getText(container.resources), 14f, bold = true))
        container.setOnClickListener { onCategoryClicked(category) }
    }
}

/** The menu's showcases (dish carousels); the stand-in's menus hold none, so it draws nothing yet. */
class ShowcaseContainerBinder @Inject constructor()

private fun text(container: ViewGroup, value: String, sizeSp: Float, bold: Boolean = false) = TextView(container.context).apply {
    text = value
    textSize = sizeSp
    if (bold) setTypeface(typeface, Typeface.BOLD)
}
