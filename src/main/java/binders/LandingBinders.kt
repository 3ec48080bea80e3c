/*
 * Builds the landing page's views by hand. Each binder adds views into a container it is given and
 * wires taps to the callbacks passed in, so callers decide what a tap does. The header, item and
 * showcase binders format money with the injected formatter. The showcase binder builds a
 * horizontal RecyclerView whose tracking layout manager is handed to the caller. The private text
 * helper makes the text views the binders add, and onClick sets a listener and returns the view so
 * it can be added in one expression.
 */
package binders

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import com.renvalio.analytics.carousel.CarouselContentInfo
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.analytics.carousel.TrackingLinearLayoutManager
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.menu.model.MenuShowcaseTracking
import com.renvalio.menu.ui.adapter.composable.ComposeDeliveryInfo
import com.renvalio.utilities.text.TextResource
import androidx.recyclerview.widget.RecyclerView
import menuresources.R
import stampcards.StampCardHelpArgs
import com.renvalio.utilities.text.getText
import imageloading.ImageLoader
import javax.inject.Inject
import landingadapter.LandingPageItem
import landingview.ResolveCategoryOfferText
import money.MoneyFormatter
import uifactories.ItemCategoryUiFactory
import uifactories.ProductInBasketUiFactory

/**
 * The landing page's header: the restaurant's name, its subtitle and description (a tap opens its
 * info), then where the menu has them its rating, delivery fee, group ordering and stamp card.
 */
class HeaderBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {
    /**
     * bind only adds views and sets a listener, so calling it twice on one container adds the
     * texts twice. A blank subtitle or description is skipped.
     */
    fun bind(container: LinearLayout, header: LandingPageItem.Header, onHeaderClicked: (View) -> Unit, onInfoClicked: () -> Unit) {
        container.addView(text(container, header.restaurantName, 22f, bold = true))
        header.subtitle.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
        header.description.takeIf { it.isNotBlank() }?.let { container.addView(text(container, it, 14f)) }
        // One tap on the header runs both callbacks: first the handler given the tapped view, then
        // the info action.
        container.setOnClickListener {
            onHeaderClicked(it)
            onInfoClicked()
        }
    }

    fun bindDetails(
        container: LinearLayout,
        header: LandingPageItem.Header,
        onRatingsClicked: () -> Unit,
        onDeliveryInfoClicked: () -> Unit,
        onGroupOrderClicked: () -> Unit,
        onStampCardMoreInfo: (StampCardHelpArgs.GeneralInfo) -> Unit,
        onStampCardHelp: (StampCardHelpArgs) -> Unit,
    ) {
        val resources = container.resources
        // Each detail is added only when present. A null rating, fee band list or stamp card adds
        // nothing, and group ordering must be enabled.
        header.ratings?.let { ratings ->
            container.addView(text(container, resources.getString(R.string.menu_header_rating, ratings.ratingAverage, ratings.ratingCount), 14f).onClick(onRatingsClicked))
        }
        // Only the first delivery fee band is shown, and an empty band list adds no fee row.
        header.deliveryFees?.deliveryFeeBands?.firstOrNull()?.let { band ->
            container.addView(
                ComposeDeliveryInfo(container.context).apply {
                    label = TextResource.idText(R.string.menu_header_delivery_fee)
                    value = TextResource.simpleText(moneyFormatter.format(band.fee))
                    // The benefit flag comes from the same fee data the band was read from.
                    hasDeliveryBenefit = header.deliveryFees.isDeliveryBenefit
                    deliveryInfoClickListener = onDeliveryInfoClicked
                },
            )
        }
        if (header.isGroupOrderingEnabled) {
            container.addView(text(container, resources.getString(R.string.menu_group_order_create_title), 14f, bold = true).onClick(onGroupOrderClicked))
        }
        // The stamp card adds three texts: a summary of the stamps required and the formatted
        // reward, a more-info link with GeneralInfo args, and a help link with Restaurant args for
        // the same card.
        header.stampCard?.let { card ->
            container.addView(text(container, resources.getString(R.string.menu_stamp_card_summary, card.stampsRequired, moneyFormatter.format(card.rewardValue)), 14f))
            container.addView(text(container, resources.getString(R.string.menu_stamp_card_more_info), 14f).onClick { onStampCardMoreInfo(StampCardHelpArgs.GeneralInfo(card)) })
            container.addView(text(container, resources.getString(R.string.menu_stamp_card_help), 14f).onClick { onStampCardHelp(StampCardHelpArgs.Restaurant(card)) })
        }
    }
}

/** A category's title and its items, or a category as one row of the category list. */
class ItemBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {

    /**
     * The offer text is added only when resolveOfferText returns non-null, and a blank description
     * is skipped.
     */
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
        // The category row reuses the title block, then adds a non-blank preview and the item
        // count text. The whole container opens the category.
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
        // The item's texts go into a vertical column that takes all spare width (zero width,
        // weight 1), which keeps the "+" at the right end of the horizontal wrapper.
        val row = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        row.addView(text(container, item.name, 16f, bold = true))
        item.description?.takeIf { it.isNotBlank() }?.let { row.addView(text(container, it, 14f)) }
        row.addView(text(container, moneyFormatter.format(item.price), 14f))
        // The in-basket text appears only when the factory returns one.
        productInBasketUiFactory.inBasketText(container.resources, item)?.let { row.addView(text(container, it, 14f)) }
        // The row and the "+" are separate tap targets. The row opens the item, while the "+"
        // quick-adds it with the DEFAULT origin; both pass the list position.
        row.setOnClickListener { onItemClicked(item, position) }
        val add = text(container, "+", 20f, bold = true).apply {
            // The content description names the item, so a screen reader says what the "+" adds.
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
        // Selection shows both as bold type and as the view's selected state, which state-based
        // drawables can read.
        view.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        view.isSelected = isSelected
        // 12dp is converted to pixels: at density 2.0 this gives 24px on each side, and toInt
        // drops any fraction.
        val padding = (12 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.setOnClickListener { onClick() }
    }
}

/** A category as an image tile of the grid: its first image and its title. */
class LandingPageImageCategoryBinder @Inject constructor() {
    fun bind(container: LinearLayout, category: DisplayCategory, imageLoader: ImageLoader, onCategoryClicked: (DisplayCategory) -> Unit) {
        // Only the first image is loaded, from its source joined to its path. A category without
        // images gets only its title.
        category.images.firstOrNull()?.let { image ->
            val size = (96 * container.resources.displayMetrics.density).toInt()
            container.addView(ImageView(container.context).also { imageLoader.load(it, image.getSource() + image.getPath()) }, LinearLayout.LayoutParams(size, size))
        }
        container.addView(text(container, category.title.getText(container.resources), 14f, bold = true))
        container.setOnClickListener { onCategoryClicked(category) }
    }
}

/**
 * The menu's showcase: its popular dishes as a carousel whose items open in the item selector; its
 * title's "See all" opens them as a category. The carousel reports each item it shows once.
 */
class ShowcaseContainerBinder @Inject constructor(private val moneyFormatter: MoneyFormatter) {
    fun bind(
        container: LinearLayout,
        items: List<DisplayItem.ProductItem.MenuShowcaseItem>,
        onItemClicked: (DisplayItem.ProductItem.MenuShowcaseItem, Int, MenuOriginTracking) -> Unit,
        onSeeAllClicked: (MenuShowcaseCategory, MenuOriginTracking, SnowplowCarouselTrackingData) -> Unit,
        onCarouselInList: (TrackingLinearLayoutManager) -> Unit,
        onCarouselTracked: (SnowplowCarouselTrackingData) -> Unit,
    ) {
        // The first item's tracking stands for the whole showcase, so items must hold at least one
        // entry; first() throws on an empty list.
        val tracking = items.first().tracking
        val title = container.resources.getString(R.string.menu_showcase_popular)
        container.addView(text(container, title, 18f, bold = true))
        container.addView(
            text(container, container.resources.getString(R.string.menu_showcase_see_all), 14f).onClick {
                // See all builds a showcase category from the showcase id and the popular title,
                // and tracks a "seemore" action with no content.
                onSeeAllClicked(MenuShowcaseCategory(tracking.showcaseId, title), MenuOriginTracking.DISH_SHOWCASE, trackingData(tracking, "seemore", emptyList()))
            },
        )
        val carousel = RecyclerView(container.context)
        val manager = TrackingLinearLayoutManager(container.context, RecyclerView.HORIZONTAL).apply {
            // position + 1 makes the reported position 1-based: the third card is sent as 3, along
            // with its item id.
            onNewItemDisplayed = { position, _, _ ->
                onCarouselTracked(trackingData(tracking, "impression", listOf(CarouselContentInfo(items[position].id, position + 1))))
            }
        }
        carousel.layoutManager = manager
        carousel.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            // Each holder wraps an empty vertical LinearLayout, and its content is built in
            // onBindViewHolder.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val card = holder.itemView as LinearLayout
                val item = items[position]
                // Holders are recycled, so the old views are removed first; otherwise a reused
                // card would stack the views of two items.
                card.removeAllViews()
                val padding = (12 * card.resources.displayMetrics.density).toInt()
                card.setPadding(padding, padding, padding, padding)
                card.addView(text(card, item.name, 14f, bold = true))
                card.addView(text(card, moneyFormatter.format(item.price), 14f))
                // The listener captures this bind's position and item, and it is replaced on every
                // rebind.
                card.setOnClickListener { onItemClicked(item, position, MenuOriginTracking.DISH_SHOWCASE) }
            }
        }
        container.addView(carousel)
        // The manager is handed to the caller once the carousel is in the container.
        onCarouselInList(manager)
    }

    /**
     * Every carousel event carries the showcase id and name, with an empty string in the fourth
     * field.
     */
    private fun trackingData(tracking: MenuShowcaseTracking, action: String, content: List<CarouselContentInfo>) =
        SnowplowCarouselTrackingData(action, tracking.showcaseId, tracking.showcaseName, "", content)
}

private fun TextView.onClick(action: () -> Unit) = apply { setOnClickListener { action() } }

/**
 * textSize is set in scaled pixels. Bold keeps the view's current typeface and adds the bold
 * style.
 */
private fun text(container: ViewGroup, value: String, sizeSp: Float, bold: Boolean = false) = TextView(container.context).apply {
    text = value
    textSize = sizeSp
    if (bold) setTypeface(typeface, Typeface.BOLD)
}
