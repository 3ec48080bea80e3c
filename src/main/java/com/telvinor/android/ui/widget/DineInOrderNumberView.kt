package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.telvinor.android.common.TextProvider

/**
 * A dine-in order's number on the order details screen, with what to do with it at the
 * restaurant and a button that shows it in full screen.
 */
class DineInOrderNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val description = TakeawayTextView(context)
    private val number = TakeawayTextView(context).apply { textSize = NUMBER_TEXT_SIZE_SP }
    private val fullScreenButton = TakeawayButton(context).apply {
        text = TextProvider.get("order_details", "dine_in", "full_screen")
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        listOf(description, number, fullScreenButton).forEach { addView(it) }
    }

    fun setDescription(restaurantName: String) {
        description.text = TextProvider.get("order_details", "dine_in", "description")
            .replace("\$restaurantname", restaurantName)
    }

    fun setOrderNumber(orderNumber: String) {
        number.text = orderNumber
    }

    fun setFullScreenButtonListener(listener: () -> Unit) = fullScreenButton.setOnClickListener { listener() }

    private companion object {
        const val NUMBER_TEXT_SIZE_SP = 40f
    }
}
