package com.telvinor.android.deprecateddata

import java.io.Serializable

/** Where the customer pays an order reserved for online payment, and whether that page opens outside the app. */
class PaymentUrl(val url: String, val isExternalPayment: Boolean) : Serializable
