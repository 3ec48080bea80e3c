/*
 * Renders every landing page row into one kind of holder, a vertical LinearLayout that is emptied
 * and filled again on each bind. submitItems stores the rows and the layout and redraws
 * everything. getItemViewType and onBindViewHolder both switch on the row's class, and for a
 * Category row also on the stored layout, so the two must agree. Every click handler, text lookup
 * and binder comes from Callbacks; the adapter keeps no per-row state of its own.
 */
package landingadapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binders.CategoryHorizontalBinder
import binders.HeaderBinder
import binders.ItemBinder
import binders.LandingPageImageCategoryBinder
import binders.ShowcaseContainerBinder
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.analytics.carousel.TrackingLinearLayoutManager
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import imageloading.ImageLoader
import kotlinx.coroutines.CoroutineScope
import landingview.ResolveCategoryOfferText
import menuhelpers.CalorieIntakeMessageResolver
import stampcards.StampCardHelpArgs
import uifactories.ItemCategoryUiFactory
import uifactories.ProductInBasketUiFactory

/**
 * The menu landing page's list: header, offer banner, showcase, categories (or their items) and
 * footer. The favourites row and the offers carousel in the app bar are not drawn (their views,
 * `FavouritesFragment` and `ComposeOffersCarousel`, are out of the build), so onViewAllFavourites,
 * onFavouriteQuickAdd and onCarouselInAppBar are never called.
 */
class LandingPageAdapter(private val callbacks: Callbacks) : RecyclerView.Adapter<LandingPageAdapter.ViewHolder>() {

    /** What the rows report back and what they are drawn with, in the order the landing page gives them. */
    class Callbacks(
        val onHeaderLoaded: () -> Unit,
        val onHeaderClicked: (View) -> Unit,
        val onCategoryClicked: (DisplayCategory) -> Unit,
        val onShowcaseItemClicked: (DisplayItem.ProductItem.MenuShowcaseItem, Int, MenuOriginTracking) -> Unit,
        val onStampCardMoreInfo: (StampCardHelpArgs.GeneralInfo) -> Unit,
        val onStampCardHelp: (StampCardHelpArgs) -> Unit,
        val onAllergensClicked: () -> Unit,
        val onDeliveryInfoClicked: () -> Unit,
        val onRestaurantInfoClicked: () -> Unit,
        val onRatingsClicked: () -> Unit,
        val onShowcaseCategoryClicked: (MenuShowcaseCategory, MenuOriginTracking, SnowplowCarouselTrackingData) -> Unit,
        val onCarouselInAppBar: (TrackingLinearLayoutManager) -> Unit,
        val onCarouselInList: (TrackingLinearLayoutManager) -> Unit,
        val onQuickAdd: (DisplayItem.ProductItem, Int, MenuOriginTracking) -> Unit,
        val onItemClicked: (DisplayItem, Int) -> Unit,
        val onViewAllFavourites: () -> Unit,
        val onFavouriteQuickAdd: (DisplayItem.ProductItem.RestaurantItem, Int) -> Unit,
        val onLinkClicked: (String) -> Unit,
        val onInfoEmailClicked: (String) -> Unit,
        val onReportClicked: (String) -> Unit,
        val onColophonLinkClicked: (String) -> Unit,
        val calorieIntakeMessageResolver: CalorieIntakeMessageResolver,
        val headerBinder: HeaderBinder,
        val showcaseContainerBinder: ShowcaseContainerBinder,
        val landingPageImageCategoryBinder: LandingPageImageCategoryBinder,
        val itemBinder: ItemBinder,
        val imageLoader: ImageLoader,
        val text: (Int) -> String,
        val infoEmail: String?,
        val scope: CoroutineScope,
        val resolveCategoryOfferText: ResolveCategoryOfferText,
        val onCarouselTracked: (SnowplowCarouselTrackingData) -> Unit,
        val onGroupOrderClicked: () -> Unit,
        val productInBasketUiFactory: ProductInBasketUiFactory,
        val itemCategoryUiFactory: ItemCategoryUiFactory,
        val onBannerClicked: () -> Unit,
        val onBannerDismissed: () -> Unit,
    )

    /**
     * All view types share this holder. Its LinearLayout gets its content only in
     * onBindViewHolder, so the view type just tells RecyclerView which holders it may reuse for
     * which rows.
     */
    class ViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    private var restaurantId: String = ""
    private var items: List<LandingPageItem> = emptyList()
    /**
     * Read by both getItemViewType and onBindViewHolder to choose how a Category row looks. It
     * stays ITEMS_LIST until submitItems sets it.
     */
    private var layout: LandingPageLayout = LandingPageLayout.ITEMS_LIST

    /**
     * Replaces everything at once and redraws all rows, because a new layout can change how every
     * Category row is drawn.
     */
    fun submitItems(restaurantId: String, items: List<LandingPageItem>, layout: LandingPageLayout) {
        this.restaurantId = restaurantId
        this.items = items
        this.layout = layout
        notifyDataSetChanged()
    }

    /** Draws the rows again (basket quantities or favourites changed). */
    fun refresh() = notifyItemRangeChanged(0, items.size)

    override fun getItemCount() = items.size

    /**
     * A Category row becomes TYPE_IMAGE_CATEGORY only in the grid layout and TYPE_CATEGORY
     * otherwise. Each other row class has its own constant.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LandingPageItem.Header -> TYPE_HEADER
        is LandingPageItem.Category -> if (layout == LandingPageLayout.CATEGORY_GRID) TYPE_IMAGE_CATEGORY else TYPE_CATEGORY
        is LandingPageItem.ItemsList -> TYPE_ITEMS_LIST
        is LandingPageItem.Footer -> TYPE_FOOTER
        is LandingPageItem.Banner -> TYPE_BANNER
        is LandingPageItem.Showcase -> TYPE_SHOWCASE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Full width and content height let each row span the list and grow with whatever
            // views its bind adds.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val container = holder.container
        // A recycled holder still has the views of the row it showed last. Clearing them before
        // any binder adds new ones keeps old rows from stacking up inside it.
        container.removeAllViews()
        when (val item = items[position]) {
            is LandingPageItem.Header -> {
                callbacks.headerBinder.bind(container, item, callbacks.onHeaderClicked, callbacks.onRestaurantInfoClicked)
                callbacks.headerBinder.bindDetails(
                    container, item, callbacks.onRatingsClicked, callbacks.onDeliveryInfoClicked, callbacks.onGroupOrderClicked,
                    callbacks.onStampCardMoreInfo, callbacks.onStampCardHelp,
                )
                // Runs on every bind of the header, so it also runs each time the header scrolls
                // back into view, not only the first time.
                callbacks.onHeaderLoaded()
            }
            is LandingPageItem.Category -> if (layout == LandingPageLayout.CATEGORY_GRID) {
                callbacks.landingPageImageCategoryBinder.bind(container, item.category, callbacks.imageLoader, callbacks.onCategoryClicked)
            } else {
                callbacks.itemBinder.bindCategory(container, item.category, callbacks.resolveCategoryOfferText, callbacks.itemCategoryUiFactory, callbacks.onCategoryClicked)
            }
            is LandingPageItem.ItemsList -> {
                callbacks.itemBinder.bindTitle(container, item.category, callbacks.resolveCategoryOfferText)
                // The index passed on is the product's place within this category's items,
                // starting at 0, not the adapter position.
                item.items.forEachIndexed { index, product ->
                    callbacks.itemBinder.bindItem(container, product, index, callbacks.productInBasketUiFactory, callbacks.onItemClicked, callbacks.onQuickAdd)
                }
            }
            is LandingPageItem.Footer -> bindFooter(container, item)
            is LandingPageItem.Banner -> {
                // The banner is two text links: the message calls onBannerClicked, and the dismiss
                // label calls onBannerDismissed.
                container.addView(link(container, item.message, callbacks.onBannerClicked))
                container.addView(link(container, callbacks.text(menuresources.R.string.menu_banner_dismiss), callbacks.onBannerDismissed))
            }
            is LandingPageItem.Showcase -> callbacks.showcaseContainerBinder.bind(
                container, item.items, callbacks.onShowcaseItemClicked, callbacks.onShowcaseCategoryClicked,
                callbacks.onCarouselInList, callbacks.onCarouselTracked,
            )
        }
    }

    /**
     * Adds the footer's lines from top to bottom: the allergens link, the calorie message when the
     * resolver gives one, the info email, the colophon block, and then the report link. A null
     * piece just drops its line.
     */
    private fun bindFooter(container: LinearLayout, footer: LandingPageItem.Footer) {
        container.addView(link(container, callbacks.text(menuresources.R.string.menu_allergens_link), callbacks.onAllergensClicked))
        callbacks.calorieIntakeMessageResolver.resolve(container.resources)?.let { container.addView(TextView(container.context).apply { text = it }) }
        // The email is captured in the click lambda, so the click reports the same address that is
        // shown.
        callbacks.infoEmail?.let { email -> container.addView(link(container, email) { callbacks.onInfoEmailClicked(email) }) }
        // The colophon shows only when it exists and showColophon is true. Its title line always
        // comes first and null fields are dropped, so a colophon with no company name, address or
        // registration number shows only the title.
        footer.colophon?.takeIf { footer.showColophon }?.let { colophon ->
            listOfNotNull(callbacks.text(menuresources.R.string.colophon_title), colophon.companyName, colophon.address, colophon.registrationNumber)
                .forEach { line -> container.addView(TextView(container.context).apply { text = line }) }
            // The website and colophon links sit inside the colophon block, so they disappear with
            // it even when their URLs are set.
            footer.websiteUrl?.let { url -> container.addView(link(container, url) { callbacks.onLinkClicked(url) }) }
            // The link shows a fixed help label rather than the URL, and it passes the URL only to
            // onColophonLinkClicked.
            footer.colophonUrl?.let { url ->
                container.addView(link(container, callbacks.text(menuresources.R.string.colophon_help)) { callbacks.onColophonLinkClicked(url) })
            }
        }
        // The report link is outside the colophon block, so it shows whenever reportUrl is set.
        footer.reportUrl?.let { url -> container.addView(link(container, callbacks.text(menuresources.R.string.report_legal_concern)) { callbacks.onReportClicked(url) }) }
    }

    /**
     * Every clickable line is a plain TextView with a click listener: label is the text shown, and
     * onClick decides what a tap does.
     */
    private fun link(container: ViewGroup, label: String, onClick: () -> Unit) = TextView(container.context).apply {
        text = label
        setOnClickListener { onClick() }
    }

    /**
     * These are the values getItemViewType returns. RecyclerView pools holders by these numbers,
     * so each kind of row needs a distinct value.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CATEGORY = 1
        const val TYPE_ITEMS_LIST = 2
        const val TYPE_FOOTER = 3
        const val TYPE_BANNER = 4
        const val TYPE_SHOWCASE = 5

        /** The image tile of the grid: one span each (the landing page's grid and decoration rely on 6). */
        const val TYPE_IMAGE_CATEGORY = 6
    }
}
