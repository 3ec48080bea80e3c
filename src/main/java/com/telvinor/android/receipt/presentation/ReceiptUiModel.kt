/*
 * Models the receipt screen as either a loading state or a success state holding display-ready
 * strings, a drawable resource for the payment method, and an optional new-order prompt that
 * carries its own click callback.
 */
package com.telvinor.android.receipt.presentation

import androidx.annotation.DrawableRes
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel

/**
 * UI model for the receipt.
 */
sealed class ReceiptUiModel {
    object Loading : ReceiptUiModel()

    data class Success(
        val toolbarTitle: String,
        val restaurantName: String,
        val date: String,
        val items: List<ReceiptItemUiModel>,
        val costItems: List<ReceiptCostUiModel>,
        val totalLabel: String,
        val totalAmount: String,
        val paymentLabel: String,
        @DrawableRes val paymentIcon: Int,
        val newOrder: ReceiptNewOrderUiModel?
    ) : ReceiptUiModel() {

        data class ReceiptCostUiModel(
            val label: String,
            val amount: String
        )

        data class ReceiptNewOrderUiModel(
            val label: String,
            val actionLabel: String,
            val action: () -> Unit
        )
    }
}
