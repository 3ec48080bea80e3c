/*
 * Turns the tipping inputs and a TippingState into exactly one ListItemUiModel.TippingUiModel
 * variant: an interactive Card, a Success, a Processing, or an Error. mapTippingUiModel is the
 * entry point and dispatches on the state. For IDLE it first builds the child models with the
 * public mappers below (percentages, payment methods, banks, the tip button), then hands them to
 * generateTippingCard. Every visible string comes from TextProvider, with the "$amount" or "%@"
 * placeholders replaced by formatted values. The class keeps no state, and the listeners are
 * passed through unchanged into the resulting models.
 */
package com.telvinor.android.orderdetails.mapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.tipping.model.ReadableTippingBank
import com.telvinor.android.core.tipping.model.ReadableTippingPaymentMethod
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.orderdetails.R
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.orderdetails.uimodel.TippingState
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Has no dependencies and no fields, so each call depends only on its arguments and on
 * TextProvider's texts.
 */
class TippingUiModelMapper @Inject constructor() {

    /**
     * Always returns a model and never throws for missing data: a null or unhandled tippingState,
     * or missing inputs, produce the retryable Error variant.
     */
    @Suppress("LongMethod", "LongParameterList")
    fun mapTippingUiModel(
        country: Country,
        language: Language,
        referralScreen: OrderDetailsReferralScreen,
        orderDetails: OrderDetails?,
        subTotal: BigDecimal?,
        tipAmount: BigDecimal?,
        tippingState: TippingState?,
        defaultPercentage: Int?,
        paymentPercentagesList: List<Int>?,
        readablePaymentMethod: ReadableTippingPaymentMethod?,
        readablePaymentMethodsList: List<ReadableTippingPaymentMethod>?,
        recentTippingBank: ReadableTippingBank?,
        tipDistributionPolicy: TipDistributionPolicy?,
        onSelectPercentageListener: (percentage: Int?) -> Unit,
        onPaymentMethodSpinnerClickListener: () -> Unit,
        onBankSpinnerClickListener: () -> Unit,
        onClickCtaListener: () -> Unit,
        onInfoClickListener: () -> Unit,
        onRetryClickListener: () -> Unit
    ): ListItemUiModel.TippingUiModel = when (tippingState) {
        TippingState.IDLE -> {
            // The card is built only when all six inputs are present and both lists are non-empty;
            // if any one is missing, the whole card becomes a retryable error rather than a
            // partial card. defaultPercentage, recentTippingBank and tipDistributionPolicy are
            // optional and only affect preselection and the info text.
            if (!paymentPercentagesList.isNullOrEmpty() && !readablePaymentMethodsList.isNullOrEmpty() && readablePaymentMethod != null && subTotal != null && tipAmount != null && orderDetails != null) {
                generateTippingCard(
                    referralScreen = referralScreen,
                    orderDetails = orderDetails,
                    tipPercentages = paymentPercentagesList.map {
                        // Marks a percentage as selected only when it equals a non-null
                        // defaultPercentage. For example, [5, 10, 15] with default 10 selects only
                        // 10, and a null default selects none. A duplicated value would be marked
                        // twice.
                        mapTipPercentageUiModel(
                            percentage = it,
                            isSelected = defaultPercentage != null && it == defaultPercentage
                        )
                    },
                    tipPaymentMethods = readablePaymentMethodsList.map {
                        // Each entry equal to readablePaymentMethod is marked selected. The bank
                        // list below is built from that same method, not from whichever entry ends
                        // up at the top of the list.
                        mapTipPaymentMethodUiModel(
                            paymentMethod = it,
                            isSelected = it == readablePaymentMethod
                        )
                    },
                    tipBanks = mapTipBanksUiModel(
                        paymentMethod = readablePaymentMethod,
                        recentUsedBank = recentTippingBank
                    ),
                    tipDistributionPolicy = tipDistributionPolicy,
                    orderAmountDetail = ListItemUiModel.TippingUiModel.Card.OrderAmountDetailUiModel(
                        subtotal = subTotal,
                        description = TextProvider.get(
                            "order_details",
                            "tipping",
                            "amount_explanation"
                        )
                            .replace("\$amount", subTotal.asCurrencyString(country, language))
                    ),
                    tipAmountUiModel = mapTipButtonUiModel(
                        country = country,
                        language = language,
                        tipAmount = tipAmount
                    ),
                    onSelectPercentageListener = onSelectPercentageListener,
                    onPaymentMethodSpinnerClickListener = onPaymentMethodSpinnerClickListener,
                    onBankSpinnerClickListener = onBankSpinnerClickListener,
                    onCtaClickListener = onClickCtaListener,
                    onInfoClickListener = onInfoClickListener
                )
            } else {
                // Reached when any required IDLE input is null or empty.
                generateTippingError(onRetryClickListener = onRetryClickListener)
            }
        }
        TippingState.SUCCESS -> {
            // A SUCCESS state without an amount cannot fill the confirmation message, so it falls
            // back to the retryable error.
            if (tipAmount != null) {
                generateTippingSuccess(
                    country = country,
                    language = language,
                    tipAmount = tipAmount
                )
            } else {
                generateTippingError(onRetryClickListener = onRetryClickListener)
            }
        }
        TippingState.PENDING -> {
            // Uses none of the inputs; only the processing text is shown.
            generateTippingProcessing()
        }
        TippingState.CANCELLED -> {
            // Has its own cancelled title and message, but the same icon and retry button as the
            // generic error.
            generateTippingCanceled(onRetryClickListener = onRetryClickListener)
        }
        TippingState.FAILED -> {
            generateTippingError(onRetryClickListener = onRetryClickListener)
        }
        TippingState.TIMEOUT -> {
            // Currently yields the same title, message, icon and button as generateTippingError.
            generateTippingTimeout(onRetryClickListener = onRetryClickListener)
        }
        TippingState.ERROR_NO_RETRY -> {
            // The only Error built without a button text or retry listener; both are passed as
            // null.
            generateTippingErrorNoRetry()
        }
        else -> {
            // Covers a null tippingState as well as any state not listed above.
            generateTippingError(onRetryClickListener = onRetryClickListener)
        }
    }

    /**
     * The label and the accessibility text both use the value followed by "%". For example, 15
     * gives the label "15%", and the accessibility template has its "%@" replaced with "15%".
     */
    fun mapTipPercentageUiModel(percentage: Int, isSelected: Boolean) =
        ListItemUiModel.TippingUiModel.Card.TipPercentageUiModel(
            percentage,
            "$percentage%",
            TextProvider.get("accessibility", "tip", "tipping_percentages")
                .replace("%@", "$percentage%"),
            isSelected
        )

    /**
     * Keeps only the method's display text and the selection flag; its banks are handled
     * separately by mapTipBanksUiModel.
     */
    fun mapTipPaymentMethodUiModel(
        paymentMethod: ReadableTippingPaymentMethod,
        isSelected: Boolean
    ) =
        ListItemUiModel.TippingUiModel.Card.TipPaymentMethodUiModel(
            paymentMethod.text,
            isSelected
        )

    fun mapTipBanksUiModel(
        paymentMethod: ReadableTippingPaymentMethod,
        recentUsedBank: ReadableTippingBank?
    ): List<ListItemUiModel.TippingUiModel.Card.TipBankUiModel>? {
        // Returns null, not an empty list, when the method has no banks.
        return if (paymentMethod.banks.isEmpty()) {
            null
        } else {
            val bankList = paymentMethod.banks
            // The recent bank is preselected only if it appears in this method's list; otherwise
            // the first bank is. For example, with banks [A, B, C], a recent B selects B, while a
            // recent D or null selects A. first() cannot throw here because emptiness was checked
            // above.
            val selectedBank =
                if (recentUsedBank != null && bankList.contains(recentUsedBank)) {
                    bankList.first { it == recentUsedBank }
                } else {
                    bankList.first()
                }
            // Selection is by equality with selectedBank, so every element equal to it is flagged,
            // not only its first occurrence.
            bankList.map {
                ListItemUiModel.TippingUiModel.Card.TipBankUiModel(
                    it.text,
                    it == selectedBank
                )
            }
        }
    }

    /**
     * Builds the call-to-action label by putting the formatted tip amount into the "cta_text"
     * template's "$amount" placeholder.
     */
    fun mapTipButtonUiModel(country: Country, language: Language, tipAmount: BigDecimal) =
        ListItemUiModel.TippingUiModel.Card.TipAmountUiModel(
            tipAmount,
            TextProvider.get(
                "order_details",
                "tipping",
                "cta_text"
            )
                .replace("\$amount", tipAmount.asCurrencyString(country, language))
        )

    /**
     * orderDetails is nullable here, but the only caller passes it after a null check, so the safe
     * calls below just guard direct use.
     */
    @Suppress("LongMethod", "LongParameterList")
    private fun generateTippingCard(
        referralScreen: OrderDetailsReferralScreen,
        orderDetails: OrderDetails?,
        tipPercentages: List<ListItemUiModel.TippingUiModel.Card.TipPercentageUiModel>,
        tipPaymentMethods: List<ListItemUiModel.TippingUiModel.Card.TipPaymentMethodUiModel>,
        tipBanks: List<ListItemUiModel.TippingUiModel.Card.TipBankUiModel>?,
        tipDistributionPolicy: TipDistributionPolicy?,
        orderAmountDetail: ListItemUiModel.TippingUiModel.Card.OrderAmountDetailUiModel,
        tipAmountUiModel: ListItemUiModel.TippingUiModel.Card.TipAmountUiModel,
        onSelectPercentageListener: (percentage: Int?) -> Unit,
        onPaymentMethodSpinnerClickListener: () -> Unit,
        onBankSpinnerClickListener: () -> Unit,
        onCtaClickListener: () -> Unit,
        onInfoClickListener: () -> Unit
    ) = ListItemUiModel.TippingUiModel.Card(
        orderId = if (referralScreen != OrderDetailsReferralScreen.CHECKOUT) {
            // The identifiers are mutually exclusive by screen: orderId is set only outside
            // CHECKOUT, while restaurantId and orderInformation are set only on CHECKOUT.
            orderDetails?.orderId
        } else {
            null
        },
        restaurantId = if (referralScreen == OrderDetailsReferralScreen.CHECKOUT) {
            orderDetails?.restaurantId
        } else {
            null
        },
        orderInformation = if (referralScreen == OrderDetailsReferralScreen.CHECKOUT) {
            orderDetails?.orderInformation
        } else {
            null
        },
        title = TextProvider.get(
            "order_details",
            "tipping",
            "title"
        ),
        paymentMethodTitle = TextProvider.get("checkout", "payment", "choose_payment"),
        bankSpinnerTitle = TextProvider.get("checkout", "payment", "ideal_banks"),
        tipPercentages = tipPercentages,
        tipPaymentMethods = tipPaymentMethods,
        tipBanks = tipBanks,
        informationText = when (tipDistributionPolicy) {
            // The explanation text depends on who distributes the tip. A null policy, or any other
            // value, leaves informationText null.
            TipDistributionPolicy.DISTRIBUTED_BY_RESTAURANT -> TextProvider.get(
                "order_details",
                "tipping",
                "explanation_restaurant_responsible_true"
            )
            TipDistributionPolicy.DIRECTLY_TO_COURIER -> TextProvider.get(
                "order_details",
                "tipping",
                "explanation_restaurant_responsible_false"
            )
            else -> null
        },
        orderAmountDetail = orderAmountDetail,
        tipAmountUiModel = tipAmountUiModel,
        onSelectPercentageListener = onSelectPercentageListener,
        onPaymentMethodSpinnerItemClickListener = onPaymentMethodSpinnerClickListener,
        onBankSpinnerItemClickListener = onBankSpinnerClickListener,
        onInfoClickListener = onInfoClickListener,
        onCtaClickListener = onCtaClickListener
    )

    /**
     * Shows the confirmation title, the "confirmation_message" template with "$amount" filled in,
     * and the ic_validated icon. It reuses TipAmountUiModel as a holder for the amount and its
     * text.
     */
    private fun generateTippingSuccess(
        country: Country,
        language: Language,
        tipAmount: BigDecimal
    ) = ListItemUiModel.TippingUiModel.Success(
        TextProvider.get(
            "order_details",
            "tipping",
            "confirmation_title"
        ),
        ListItemUiModel.TippingUiModel.Card.TipAmountUiModel(
            tipAmount,
            TextProvider.get(
                "order_details",
                "tipping",
                "confirmation_message"
            )
                .replace("\$amount", tipAmount.asCurrencyString(country, language))
        ),
        R.drawable.ic_validated
    )

    /**
     * Carries only a message and no listener, so the user cannot act on it while the tip is
     * pending.
     */
    private fun generateTippingProcessing() =
        ListItemUiModel.TippingUiModel.Processing(
            TextProvider.get(
                "order_details",
                "tipping",
                "processing_payment"
            )
        )

    /**
     * Uses the cancelled-specific title with the "try_again_new_payment" message.
     */
    private fun generateTippingCanceled(onRetryClickListener: () -> Unit) =
        ListItemUiModel.TippingUiModel.Error(
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_cancelled"
            ),
            TextProvider.get("order_details", "tipping", "try_again_new_payment"),
            R.drawable.ic_canceled,
            TextProvider.get("order_details", "empty_state", "error_button"),
            onRetryClickListener
        )

    private fun generateTippingTimeout(onRetryClickListener: () -> Unit) =
        ListItemUiModel.TippingUiModel.Error(
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_title"
            ),
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_message"
            ),
            R.drawable.ic_canceled,
            TextProvider.get("order_details", "empty_state", "error_button"),
            onRetryClickListener
        )

    /**
     * The fallback for every failure path above; its retry button invokes the caller's
     * onRetryClickListener.
     */
    private fun generateTippingError(onRetryClickListener: () -> Unit) =
        ListItemUiModel.TippingUiModel.Error(
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_title"
            ),
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_message"
            ),
            R.drawable.ic_canceled,
            TextProvider.get("order_details", "empty_state", "error_button"),
            onRetryClickListener
        )

    private fun generateTippingErrorNoRetry() =
        ListItemUiModel.TippingUiModel.Error(
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_again_title"
            ),
            TextProvider.get(
                "order_details",
                "tipping",
                "tipping_failed_again_message"
            ),
            R.drawable.ic_canceled,
            null,
            null
        )
}
