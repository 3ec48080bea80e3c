/*
 * Lists delivery fee bands as a vertical stack of inflated rows. bindBands clears any existing
 * rows and hands the bands to a DeliveryFeeBandsRenderer, passing this layout as the
 * DeliveryFeeBandsCallback. Each add…Band override formats an order-value label and appends one
 * row, which also gets an accessibility description. Rows appear in the order the callbacks are
 * made.
 */
package com.renvalio.menu.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvalio.menu.R
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import deliveryfees.DeliveryFeeBandsCallback
import deliveryfees.DeliveryFeeBandsRenderer
import money.MoneyFormatter

/**
 * Takes the two-argument constructor used when the view is inflated from XML.
 */
class DeliveryFeesBandsLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), DeliveryFeeBandsCallback {

    init {
        orientation = VERTICAL
    }

    fun bindBands(
        displayDeliveryFees: List<DisplayDeliveryFeeBand>,
        moneyFormatter: MoneyFormatter
    ) {
        // Clears old rows first so that binding again replaces the list instead of appending to
        // it.
        removeAllViews()
        // Creates a new renderer on each call, so no renderer state carries over between binds.
        DeliveryFeeBandsRenderer(this, this.context, moneyFormatter).bind(displayDeliveryFees)
    }

    override fun addOverBand(orderValue: String, deliveryPrice: String) {
        addBandView(
            orderValue = context.getString(R.string.delivery_fees_info_dialog_delivery_over, orderValue),
            deliveryPrice = deliveryPrice
        )
    }

    override fun addUnderBand(orderValue: String, deliveryPrice: String) {
        addBandView(
            orderValue = context.getString(R.string.delivery_fees_info_dialog_delivery_under, orderValue),
            deliveryPrice = deliveryPrice
        )
    }

    /**
     * Builds the label in code with an en dash and no string resource. For example, "10.00" and
     * "20.00" give "10.00 – 20.00".
     */
    override fun addRangeBand(orderValueFrom: String, orderValueTo: String, deliveryPrice: String) {
        addBandView(
            orderValue = "$orderValueFrom – $orderValueTo",
            deliveryPrice = deliveryPrice
        )
    }

    private fun addBandView(orderValue: String, deliveryPrice: String) {
        // Passing false for attachToRoot applies this layout's params, and addView attaches the
        // row below.
        val child = LayoutInflater.from(context).inflate(R.layout.item_delivery_fee_band, this, false)

        child.findViewById<TextView>(R.id.orderValue).text = orderValue
        child.findViewById<TextView>(R.id.deliveryFee).text = deliveryPrice
        // The description uses the opposite order to the visible row: the fee amount comes before
        // the order value, followed by the footer text.
        setBandDescription(child, deliveryPrice, orderValue)

        addView(child)
    }

    private fun setBandDescription(
        child: View,
        deliveryFeeAmount: String,
        orderValue: String
    ) {
        child.findViewById<ConstraintLayout>(R.id.item_delivery_fee_band_layout).contentDescription =
            context.getString(
                R.string.delivery_fees_info_dialog_band_accessibility_format,
                deliveryFeeAmount,
                orderValue,
                context.getString(R.string.delivery_fees_info_dialog_footer_text),
            )
    }
}
