/*
 * Declares the read-only values that every payment method exposes. It extends Parcelable, so each
 * implementation must write itself to a Parcel and provide a matching CREATOR.
 */
package com.renvalio.payments.paymentproviders.model

import android.os.Parcelable

interface PaymentMethod : Parcelable {

    val displayName: String

    val choiceId: String

    val subTitle: String

    val paymentOptionIconUrl: String

    val paymentType: String

    val source: String

    val isTippingForPaymentAllowed: Boolean

    val hasNoServiceFeeForPayment: Boolean

    val isOnlinePayment: Boolean

    val payPalPaymentBehaviour: String

    val transactionFees: Double
}
