/*
 * Shows the shopping basket as a RecyclerView list of mixed rows: products, price lines,
 * minimum-order and exclusion messages, pickup warnings and spacers. Each BasketListItem subtype
 * maps to a layout resource id, and that id is the view type. onCreateViewHolder inflates the
 * layout from that id, and onBindViewHolder sends each row to a setup method by the same id. User
 * actions (quantity buttons, swipe to delete, note button, warning tap) go back to the caller only
 * through the constructor lambdas. Which product additions rows are expanded is held in a map
 * keyed by productAndChoicesIds. The map is restored from restoreState in init and written out by
 * saveInstanceState, and basketDiffUtil decides which rows are rebound.
 */
package com.telvinor.android.activity.basket

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.activity.basket.BasketListItem.Info.Discount
import com.telvinor.android.activity.basket.BasketListItem.Info.Voucher
import com.telvinor.android.activity.basket.BasketListItem.Message
import com.telvinor.android.activity.basket.BasketListItem.UnavailableItemWarning
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.ui.adapter.SwipeableListAdapter
import com.telvinor.android.ui.widget.TakeawayBasketProductView
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.ui.widget.fromHTML
import com.telvinor.android.ui.widget.setMarkdownTextOrHide
import java.math.BigDecimal
import java.util.Locale

class BasketAdapter(
    val country: Country,
    val language: Language,
    val onProductQuantityIncremented: (Product) -> Unit,
    val onProductQuantityDecremented: (Product) -> Unit,
    val onDeleted: (Product) -> Unit,
    val onNoteButtonClicked: (Product) -> Unit,
    val onPickupWarningClicked: () -> Unit,
    val restoreState: Bundle? = null
) : SwipeableListAdapter<BasketListItem, BasketViewHolder>(
    basketDiffUtil
) {

    /**
     * Keyed by productAndChoicesIds, with true meaning expanded. The state lives here and not in
     * the views because row views are recycled, so a rebound view must read its state back from
     * this map.
     */
    private val expandedAdditionViews: MutableMap<String, Boolean> = mutableMapOf()

    init {
        // Only the expanded keys are saved, so every restored key is marked true and any key that
        // is missing reads as collapsed.
        val expandableAdditions = restoreState?.getStringArray(EXPANDED_ADDITIONS)
        expandableAdditions?.forEach {
            expandedAdditionViews[it] = true
        }
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly.
     * Any BasketListItem subtype not listed here throws, so a new subtype needs both a layout here
     * and a branch in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BasketListItem.Info -> R.layout.row_basket_info_item
            is BasketListItem.Product -> R.layout.row_basket_item
            is BasketListItem.Space -> R.layout.row_basket_space
            is BasketListItem.XfmMessage -> R.layout.row_basket_xfm_message
            is BasketListItem.MovMessage -> R.layout.row_basket_mov_message
            is BasketListItem.XfmOnlyMessage -> R.layout.row_basket_xfm_only_message
            is BasketListItem.Warning -> R.layout.row_basket_pickup_warning
            is BasketListItem.UnavailableItemWarning -> R.layout.row_basket_restricted_time_item_warning
            is BasketListItem.Message -> R.layout.row_basket_simple_message
            else -> throw IllegalStateException("unknown viewtype")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BasketViewHolder(layout)
    }

    override fun onBindViewHolder(holder: BasketViewHolder, position: Int) {
        // The casts below hold because the view type was derived from this same item in
        // getItemViewType.
        when (getItemViewType(position)) {
            R.layout.row_basket_info_item -> setupBasketInfoView(holder, getItem(position) as BasketListItem.Info)
            R.layout.row_basket_item -> setupBasketProductView(holder, getItem(position) as BasketListItem.Product)
            R.layout.row_basket_mov_message -> setupBasketItemMovView(holder, getItem(position) as BasketListItem.MovMessage)
            R.layout.row_basket_pickup_warning -> {
                setupBasketPickupWarningView(holder, getItem(position) as BasketListItem.Warning)
            }
            R.layout.row_basket_restricted_time_item_warning -> setupTimeRestrictedItemView(holder, getItem(position) as BasketListItem.UnavailableItemWarning)
            R.layout.row_basket_simple_message -> setupSimpleMessageView(holder, getItem(position) as BasketListItem.Message)
            // A Space row is only layout padding and has nothing to bind.
            R.layout.row_basket_space -> {}
            R.layout.row_basket_xfm_message -> {
                val title = holder.itemView.findViewById<TakeawayTextView>(R.id.basketItemXfmMessage)
                title.text = TextProvider.get("menu", "menu", "minimum_exclusion")
            }
            R.layout.row_basket_xfm_only_message -> {
                val title = holder.itemView.findViewById<TakeawayTextView>(R.id.basketItemXfmOnlyMessage)
                title.text = TextProvider.get("basket", "basket", "only_excluded_products_warning")
            }
            else -> throw IllegalStateException("unknown viewtype")
        }
    }

    private fun setupBasketProductView(holder: BasketViewHolder, listItem: BasketListItem.Product) {
        val basketProductView = holder.itemView.findViewById<TakeawayBasketProductView>(R.id.basketProductView)
        val (product, productSizeName, quantity, showNote) = listItem
        basketProductView.run {
            val productName = product.name
            // The greedy pattern removes everything from the first '[' to the last ']', e.g.
            // "Pizza [A] Large [B]" becomes "Pizza ".
            val cleanProductName = productName.replace(Regex("\\[.*\\]"), "")
            setProductName(cleanProductName)
            setProductPrice(asCurrencyString(listItem.price))
            setProductQuantity(quantity)
            setProductQuantityIncrementButtonClickListener { onProductQuantityIncremented(product) }
            setTag(product.name + product.categoryName)
            setProductQuantityDecrementButtonClickListener {
                // quantity is captured at bind time, so a press at 1 removes the row instead of
                // going to zero, and any other value just decrements.
                if (quantity == 1) {
                    performSwipe(holder)
                    onDeleted(product)
                } else {
                    onProductQuantityDecremented(product)
                }
            }
            setIsXfm(product.isProductExcludeFromMinimum)
            setIsUnavailable(listItem.isTimeRestricted)
            setAgeRestrictionLabel(listItem.ageRestrictionLabel)
            productAdditions = getAdditionsString(context, product, productSizeName)
            // Products with no entry in the map start collapsed.
            isProductAdditionsExpanded = expandedAdditionViews[listItem.product.productAndChoicesIds] ?: false
            // Writes every toggle back to the map so the state survives recycling and is included
            // by saveInstanceState.
            setProductAdditionsExpandedListener { expanded ->
                expandedAdditionViews[listItem.product.productAndChoicesIds] = expanded
            }
            if (showNote) {
                noteButtonVisibility = View.VISIBLE
                noteVisibility = View.VISIBLE
                note = product.remark
                // Only a null remark counts as no note, so an empty remark still shows the edit
                // label.
                noteButtonText = when (product.remark) {
                    null -> TextProvider.get("productnote", "productnote", "add_note")
                    else -> TextProvider.get("productnote", "productnote", "edit_note")
                }
                setNoteButtonClickListener { onNoteButtonClicked(product) }
            } else {
                // INVISIBLE keeps the button's space in the row layout, while GONE removes the
                // note view from layout entirely.
                noteButtonVisibility = View.INVISIBLE
                noteVisibility = View.GONE
            }
            contentDescription = getContentDescriptionString(product, productSizeName, quantity, listItem.price)
        }
    }

    private fun setupBasketInfoView(holder: BasketViewHolder, item: BasketListItem.Info) {
        holder.itemView.run {
            // boldStyle switches title and price together: bold font with spruce colour when true,
            // regular font with brownish_grey when false.
            findViewById<TakeawayTextView>(R.id.basketInfoTitle).typeface =
                ResourcesCompat.getFont(
                    context,
                    if (item.boldStyle) R.font.takeaway_sans_bold else R.font.takeaway_sans_regular
                )
            findViewById<TakeawayTextView>(R.id.basketInfoPrice).typeface =
                ResourcesCompat.getFont(
                    context,
                    if (!item.boldStyle) R.font.takeaway_sans_regular else R.font.takeaway_sans_bold
                )
            findViewById<TakeawayTextView>(R.id.basketInfoTitle).setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.boldStyle) R.color.spruce else R.color.brownish_grey
                )
            )
            findViewById<TakeawayTextView>(R.id.basketInfoPrice).setTextColor(
                ContextCompat.getColor(
                    context,
                    if (!item.boldStyle) R.color.brownish_grey else R.color.spruce
                )
            )
            findViewById<TakeawayTextView>(R.id.basketInfoTitle).text = item.title
            // The price view is tagged with the title text so it can be told apart from other
            // price rows.
            findViewById<TakeawayTextView>(R.id.basketInfoPrice).tag = findViewById<TakeawayTextView>(R.id.basketInfoTitle).text.toString()
            // Voucher, Discount and TakeawayPay amounts are shown negated, so a voucher of 5.00
            // shows as -5.00. compareTo ignores scale, so 0 and 0.00 both count as zero, and a
            // zero amount shows the localized "free" text instead of a currency string.
            findViewById<TakeawayTextView>(R.id.basketInfoPrice).text = when (item) {
                is BasketListItem.Info.Voucher,
                is BasketListItem.Info.Discount,
                is BasketListItem.Info.TakeawayPay -> item.price.negate()
                else -> item.price
            }.let { price ->
                if (price.compareTo(BigDecimal.ZERO) == 0) {
                    null
                } else {
                    price
                }
            }.let { price -> if (price == null) TextProvider.get("restaurants", "filter", "free") else asCurrencyString(price) }
            contentDescription = "${findViewById<TakeawayTextView>(R.id.basketInfoTitle).text}: ${findViewById<TakeawayTextView>(R.id.basketInfoPrice).text}"
            tag = findViewById<TakeawayTextView>(R.id.basketInfoTitle).text.toString()
        }
    }

    private fun setupBasketItemMovView(holder: BasketViewHolder, item: BasketListItem.MovMessage) {
        holder.itemView.run {
            // The message template fills %1 with the restaurant name and %2 with the formatted
            // minimum order value, while the remaining amount goes in its own view.
            findViewById<TakeawayTextView>(R.id.basketItemMovRemaining).text = asCurrencyString(item.remainingAmount)
            findViewById<TakeawayTextView>(R.id.basketItemMovTitle).text = TextProvider.get("basket", "list", "mov_remaining_value")
            findViewById<TakeawayTextView>(R.id.basketItemMovMessage).text = TextProvider.get("basket", "list", "mov_not_reached_message")
                .replace("%1", item.restaurantName)
                .replace("%2", asCurrencyString(item.minimumOrderValue))
        }
    }

    private fun setupBasketPickupWarningView(holder: BasketViewHolder, item: BasketListItem.Warning) {
        holder.itemView.run {
            // Views are recycled and only PickupWithDeliverySwitch sets a listener, so the click
            // state is cleared first to stop a recycled row keeping an old handler.
            setOnClickListener(null)
            isClickable = false
            when (item) {
                is BasketListItem.Warning.DineIn -> {
                    var deliveryMethodLabel = TextProvider.get("basket", "basket", "dine_in")
                    // The label is lowercased with the device locale for every language but
                    // German, before it is put into the sentence.
                    if (language != Language.DE) deliveryMethodLabel = deliveryMethodLabel.lowercase(Locale.getDefault())
                    findViewById<TakeawayTextView>(R.id.pickupWarningText).text =
                        TextProvider.get("basket", "basket", "dine_in_notification").replace("\$delivery_method", deliveryMethodLabel)
                }
                is BasketListItem.Warning.Pickup -> {
                    var deliveryMethodLabel = TextProvider.get("takeaway", "header", "pickup")
                    if (language != Language.DE) deliveryMethodLabel = deliveryMethodLabel.lowercase(Locale.getDefault())
                    findViewById<TakeawayTextView>(R.id.pickupWarningText).text =
                        TextProvider.get("basket", "basket", "dine_in_notification").replace("\$delivery_method", deliveryMethodLabel)
                }
                is BasketListItem.Warning.PickupWithDeliverySwitch -> {
                    var deliveryMethodLabel = TextProvider.get("menu", "info", "delivery")
                    if (language != Language.DE) deliveryMethodLabel = deliveryMethodLabel.lowercase(Locale.getDefault())
                    // getColor returns an ARGB int, so for an opaque colour such as 0xFFFF8000,
                    // toHexString gives "ffff8000" and substring(2) leaves "ff8000" for the HTML
                    // font tag.
                    val color = Integer.toHexString(ContextCompat.getColor(context, R.color.takeaway_orange)).substring(2) // skip alpha value of argb

                    // The {takeaway} placeholder becomes a coloured bold HTML fragment, and
                    // fromHTML turns the whole string into styled text.
                    findViewById<TakeawayTextView>(R.id.pickupWarningText).text = TextProvider.get("basket", "basket", "pickup_notification")
                        .replace("{takeaway}", "<font color=\"#$color\"><strong>$deliveryMethodLabel</strong></font>")
                        .fromHTML()
                    // Setting a listener makes the row clickable again, so only this variant
                    // answers taps.
                    setOnClickListener { onPickupWarningClicked() }
                }
            }
        }
    }

    private fun setupTimeRestrictedItemView(holder: BasketViewHolder, item: BasketListItem.UnavailableItemWarning) {
        // Passes the warning message of the restricted item to the setMarkdownTextOrHide helper.
        holder.itemView.findViewById<TakeawayTextView>(R.id.basketTimeRestrictedItemText).setMarkdownTextOrHide(item.item.warningMessage)
    }

    private fun setupSimpleMessageView(holder: BasketViewHolder, item: BasketListItem.Message) {
        holder.itemView.run {
            findViewById<TakeawayTextView>(R.id.basketMessageText).text = item.text
        }
    }

    /**
     * Builds the size and choice list shown under a product, e.g. size "Large" with choices Cola
     * (excluded from minimum) and Fries gives "Large, *Cola, Fries". The comma after the size is
     * added only when choices follow, and a null size adds nothing.
     */
    private fun getAdditionsString(context: Context, product: Product, productSizeName: String?): SpannableString {
        val builder = StringBuilder()
        productSizeName?.let {
            builder.append(it)
            if (product.selectedChoices.isNotEmpty()) {
                builder.append(", ")
            }
        }
        builder.append(
            product.selectedChoices.joinToString { choice ->
                if (choice.isExcludedFromMinimum) "*${choice.name}" else choice.name
            }
        )

        val spannableString = SpannableString(builder)
        // A single drawable with fixed bounds is shared by all spans in this string, and the !!
        // throws if the resource cannot be loaded.
        val xfmIcon = ContextCompat.getDrawable(context, R.drawable.ic_xfm_small)!!
        xfmIcon.setBounds(0, 0, xfmIcon.intrinsicWidth, xfmIcon.intrinsicHeight)

        // add an icon for each asterisk we find in the on the spannable string
        spannableString.forEachIndexed { index, character ->
            if (character == '*') {
                // Each span covers exactly one character, so the '*' is drawn as the icon instead
                // of as text.
                val imageSpan = ImageSpan(xfmIcon, ImageSpan.ALIGN_BASELINE)
                spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * Builds the spoken row text in a fixed order: quantity and name, size, side dishes, price,
     * minimum-order exclusion and remark, joined by ". ". Parts that do not apply are left out, so
     * a blank remark adds nothing.
     */
    private fun getContentDescriptionString(
        product: Product,
        size: String?,
        quantity: Int,
        price: BigDecimal
    ): String {
        return StringBuilder().run {
            append("$quantity ${TextProvider.get("accessibility", "basket", "product_count")} ${product.name}")
            size?.let { append(". ${TextProvider.get("accessibility", "basket", "picked_size").replace("\$size", it)}") }
            if (product.selectedChoices.isNotEmpty()) {
                val sideDishes = product.selectedChoices.joinToString(", ") { it.name }
                append(". ${TextProvider.get("accessibility", "basket", "picked_side_dishes").replace("\$sidedishes", sideDishes)}")
            }
            append(". ${asCurrencyString(price)}")
            if (product.isProductExcludeFromMinimum) {
                append(". ${TextProvider.get("menu", "menu", "minimum_exclusion")}")
            }
            if (!product.remark.isNullOrBlank()) {
                append(". ${TextProvider.get("accessibility", "basket", "product_remark")}: ${product.remark}")
            }
            toString()
        }
    }

    /**
     * Only product rows can be swiped, which keeps price lines and messages from being removed.
     */
    override fun isItemSwipeable(position: Int): Boolean {
        return when (getItemViewType(position)) {
            R.layout.row_basket_item -> true
            else -> false
        }
    }

    /**
     * The safe cast makes a swipe on any other row type do nothing.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        (getItem(position) as? BasketListItem.Product)?.let { product ->
            onDeleted(product.product)
        }
    }

    /**
     * Formats an amount for this adapter's country and language.
     */
    private fun asCurrencyString(price: BigDecimal): String {
        return price.asCurrencyString(country, language)
    }

    /**
     * Writes only the expanded keys, matching the init block, which marks every restored key as
     * expanded. A null bundle is ignored.
     */
    fun saveInstanceState(outState: Bundle?) {
        outState?.let { state ->
            val expandedAdditions = expandedAdditionViews.filter { it.value }
            state.putStringArray(EXPANDED_ADDITIONS, expandedAdditions.keys.toTypedArray())
        }
    }

    companion object {
        /**
         * Bundle key shared by saveInstanceState and the init block.
         */
        const val EXPANDED_ADDITIONS = "expandable_additions"
    }
}

/**
 * The diffUtil used to calculate the diff of [BasketListItem]s
 */
val basketDiffUtil = object : DiffUtil.ItemCallback<BasketListItem>() {
    // Gives each row type its own identity: products by productAndChoicesIds, discounts by title,
    // vouchers by name, warnings by item and messages by text. Any other pair counts as the same
    // item when both are the same class, so for example two Space rows match.
    override fun areItemsTheSame(oldItem: BasketListItem, newItem: BasketListItem): Boolean {
        return when {
            oldItem is BasketListItem.Product && newItem is BasketListItem.Product ->
                oldItem.product.productAndChoicesIds == newItem.product.productAndChoicesIds
            oldItem is Discount && newItem is Discount ->
                oldItem.title == newItem.title
            oldItem is Voucher && newItem is Voucher ->
                oldItem.name == newItem.name
            oldItem is UnavailableItemWarning && newItem is UnavailableItemWarning ->
                oldItem.item == newItem.item
            oldItem is Message && newItem is Message ->
                oldItem.text == newItem.text
            else ->
                newItem.javaClass.canonicalName == oldItem.javaClass.canonicalName
        }
    }

    // Only product rows can be reported unchanged, and only when ids, name, remark, quantity and
    // price all match. Every other pair returns false, so those rows are always rebound on each
    // update.
    override fun areContentsTheSame(oldItem: BasketListItem, newItem: BasketListItem): Boolean {
        return when {
            oldItem is BasketListItem.Product && newItem is BasketListItem.Product ->
                oldItem.product.productAndChoicesIds == newItem.product.productAndChoicesIds
                        && oldItem.product.name == newItem.product.name
                        && oldItem.product.remark == newItem.product.remark
                        && oldItem.quantity == newItem.quantity
                        && oldItem.price == newItem.price
            else ->
                false
        }
    }
}
