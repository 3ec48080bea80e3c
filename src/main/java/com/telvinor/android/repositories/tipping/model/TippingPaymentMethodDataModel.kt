package com.telvinor.android.repositories.tipping.model

/**
 * A tipping payment method as the backend sends it.
 */
data class TippingPaymentMethodDataModel(val text: String, val value: String, val banks: List<TippingBankDataModel>)

data class TippingBankDataModel(val text: String, val value: String)
