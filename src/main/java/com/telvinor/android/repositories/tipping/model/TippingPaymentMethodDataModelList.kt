package com.telvinor.android.repositories.tipping.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on the payment methods tips can be paid with; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "tippingpaymentmethods", strict = false)
class TippingPaymentMethodDataModelList : RequestResult()
