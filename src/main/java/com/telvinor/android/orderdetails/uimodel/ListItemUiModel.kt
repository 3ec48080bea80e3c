/*
 * Each block is one case of a sealed hierarchy, so a renderer can use an exhaustive when over it.
 * The data-free objects are shared singletons, and the data classes carry ready-made texts. Taps
 * are passed as lambdas inside these models, so data-class equality depends on whether two models
 * hold the same function object, not on what the lambdas do. ShortReceipt and TippingUiModel nest
 * further sealed groups, so a when over them adds their own cases.
 */
package com.telvinor.android.orderdetails.uimodel

import androidx.annotation.DrawableRes
import java.math.BigDecimal

/**
 * One block of the revamped order details, in the order OrderDetailsUiMapper lists them: the
 * skeletons while loading, the error screen, the order number, the food tracker, the address
 * (delivery, pickup or dine-in), the short receipt, and the containers of the promotion banner,
 * tipping and customer support; TippingUiMapper builds the tipping card's states.
 */
sealed class ListItemUiModel {

    /**
     * A data-free placeholder: it is one shared instance, so any two AddressSkeleton items are
     * equal.
     */
    object AddressSkeleton : ListItemUiModel()

    /**
     * Like the other containers, this carries no data and only reserves the block's place in the
     * list.
     */
    object PromotionBannerContainer : ListItemUiModel()

    object TippingContainer : ListItemUiModel()

    object CustomerSupportContainer : ListItemUiModel()

    /**
     * Two EmptyScreen values with the same texts are equal only when buttonAction is the same
     * function object.
     */
    data class EmptyScreen(
        val title: String,
        val description: String,
        val buttonText: String,
        val buttonAction: () -> Unit
    ) : ListItemUiModel()

    data class OrderNumber(
        val restaurantName: String,
        val orderNumber: String,
        val buttonAction: () -> Unit
    ) : ListItemUiModel()

    /**
     * The unit of duration is not fixed by this type.
     */
    data class FoodTracker(
        val title: String,
        val description: String,
        val buttonText: String,
        val foodTrackerUrl: String,
        val duration: Long,
        val buttonAction: () -> Unit
    ) : ListItemUiModel()

    /**
     * notes may be null and addressExtraDetails may be empty; both have to be handled when
     * drawing.
     */
    data class DeliveryInfo(
        val title: String,
        val notesLabel: String,
        val formattedAddress: String,
        val addressExtraDetails: List<String>,
        val notes: String?
    ) : ListItemUiModel()

    data class PickUpInfo(
        val title: String,
        val formattedAddress: String,
        val mapButtonText: String,
        val mapAction: () -> Unit
    ) : ListItemUiModel()

    /**
     * notesDescription is nullable while notes is not, so the notes text is always present.
     */
    data class DineInInfo(
        val title: String,
        val notes: String,
        val location: String,
        val notesLabel: String,
        val notesDescription: String?
    ) : ListItemUiModel()

    /**
     * A when over ShortReceipt has exactly two cases: Skeleton and Card.
     */
    sealed class ShortReceipt : ListItemUiModel() {
        object Skeleton : ShortReceipt()

        /**
         * Lines, total and labels arrive already formatted as strings, so the card does no
         * arithmetic.
         */
        data class Card(
            val logoUrl: String?,
            val restaurantName: String,
            val orderNumber: String,
            val orderItems: List<ReceiptItemUiModel>,
            val totalLabel: String,
            val totalAmount: String,
            val viewReceiptText: String,
            val viewReceiptAction: () -> Unit,
            val orderAgainUiModel: OrderAgainUiModel?
        ) : ShortReceipt() {
            /**
             * A null orderAgainUiModel on Card means the card carries no order-again label or
             * action.
             */
            data class OrderAgainUiModel(val labelText: String, val action: () -> Unit)
        }
    }

    /**
     * There are four tipping states: the interactive Card, Success, Processing and Error.
     */
    sealed class TippingUiModel : ListItemUiModel() {

        /**
         * tipBanks is nullable, unlike the other option lists. The percentage listener accepts
         * null, so a call can carry no percentage.
         */
        data class Card(
            val orderId: String?,
            val restaurantId: String?,
            val orderInformation: String?,
            val title: String,
            val paymentMethodTitle: String,
            val bankSpinnerTitle: String,
            val tipPercentages: List<TipPercentageUiModel>,
            val tipPaymentMethods: List<TipPaymentMethodUiModel>,
            val tipBanks: List<TipBankUiModel>?,
            val informationText: String?,
            val orderAmountDetail: OrderAmountDetailUiModel,
            val tipAmountUiModel: TipAmountUiModel,
            val onSelectPercentageListener: (percentage: Int?) -> Unit,
            val onPaymentMethodSpinnerItemClickListener: () -> Unit,
            val onBankSpinnerItemClickListener: () -> Unit,
            val onInfoClickListener: () -> Unit,
            val onCtaClickListener: () -> Unit
        ) : TippingUiModel() {
            /**
             * isSelected is stored on each option, so the Card holds the selection state itself.
             */
            data class TipPercentageUiModel(
                val percentage: Int,
                val label: String,
                val accessibilityText: String,
                val isSelected: Boolean
            )

            data class TipPaymentMethodUiModel(val name: String, val isSelected: Boolean)

            data class TipBankUiModel(val name: String, val isSelected: Boolean)

            /**
             * The numeric amount is kept next to its display text, so the text need not be parsed
             * back into a number.
             */
            data class TipAmountUiModel(val amount: BigDecimal, val text: String)

            data class OrderAmountDetailUiModel(val subtotal: BigDecimal, val description: String)
        }

        data class Success(
            val title: String,
            val tipAmount: Card.TipAmountUiModel,
            @DrawableRes val icon: Int
        ) : TippingUiModel()

        data class Processing(val message: String) : TippingUiModel()

        /**
         * buttonText and onRetryClickListener are nullable independently; the type does not force
         * them to be null or set together.
         */
        data class Error(
            val title: String,
            val message: String,
            @DrawableRes val icon: Int,
            val buttonText: String?,
            val onRetryClickListener: (() -> Unit)?
        ) : TippingUiModel()
    }
}
