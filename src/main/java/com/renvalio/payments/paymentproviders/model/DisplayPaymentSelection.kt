package com.renvalio.payments.paymentproviders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment choice the picker hands back to the checkout: the chosen provider ([providerId], the
 * payment type, and its [displayName]) with the usage policies it was opened with.
 */
@Parcelize
data class DisplayPaymentSelection(
    val cardUsagePolicy: String? = null,
    val applePayUsagePolicy: String? = null,
    val cashUsagePolicy: String? = null,
    val googlePayUsagePolicy: String? = null,
    val loyaltyUsagePolicy: String? = null,
    val providerId: String? = null,
    val paybyBankUsagePolicy: String? = null,
    val voucherUsagePolicy: String? = null,
    val flowEntryPoint: String? = null,
    val cashInfoMessages: List<String> = emptyList(),
    val isSurchargeApplied: Boolean = false,
    val displayName: String? = null,
    val logoUriString: String? = null,
    val cardInstrumentId: String? = null,
    val serviceUsagePolicy: String? = null,
    val cashComposition: CashComposition? = null,
) : Parcelable
