package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import com.telvinor.android.ui.widget.model.ExtraOrderItem

/**
 * An order's summary on the order details screen: the restaurant's logo and name, the order's
 * lines, the extra lines (discounts, costs), the total paid and a button below them (reorder).
 */
class OrderDetailsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val logo = ImageView(context)
    private val name = TakeawayTextView(context)
    private val lines = LinearLayout(context).apply { orientation = VERTICAL }
    private val button = TakeawayButton(context).apply {
        visibility = View.GONE
        isEnabled = false
    }

    init {
        orientation = VERTICAL
        val logoSize = (LOGO_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(logo, LayoutParams(logoSize, logoSize))
        listOf(name, lines, button).forEach { addView(it) }
    }

    fun setRestaurantName(restaurantName: String?) {
        name.text = restaurantName
    }

    /** A null [url] leaves the logo empty, or hides it with [hideLogoIfNull]. */
    fun setRestaurantLogo(url: String?, hideLogoIfNull: Boolean) {
        logo.goneUnless(url != null || !hideLogoIfNull)
        Glide.with(context).load(url).into(logo)
    }

    /** The lines, each with its count and side dishes, then [extraItems] and the [total] (when there is one). */
    fun setOrderContents(products: List<ReceiptItemUiModel>, extraItems: List<ExtraOrderItem>, total: ExtraOrderItem?) {
        lines.removeAllViews()
        products.forEach { product ->
            val title = "${product.quantity}× ${product.name}" + (product.additions?.let { "\n$it" } ?: "")
            addLine(title, product.price)
        }
        extraItems.forEach { addLine(it.title, it.amount) }
        total?.let { addLine(it.title, it.amount) }
    }

    private fun addLine(title: CharSequence, amount: String) {
        lines.addView(LinearLayout(context).apply {
            addView(TakeawayTextView(context).apply { text = title }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(TakeawayTextView(context).apply { text = amount })
        })
    }

    /** Keeps the button's place (shown without text, not clickable) or takes it away; [animate] fades it in. */
    fun setButtonSkeleton(visible: Boolean, animate: Boolean) {
        button.goneUnless(visible)
        if (visible) {
            button.text = null
            button.isEnabled = false
        }
        if (visible && animate) {
            button.alpha = 0f
            button.animate().alpha(1f)
        }
    }

    /** A text makes the button clickable; null hides it. */
    fun setButtonText(text: String?) {
        button.text = text
        button.isEnabled = text != null
        button.goneUnless(text != null)
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) = button.setOnClickListener(listener)

    private companion object {
        const val LOGO_SIZE_DP = 48
    }
}
