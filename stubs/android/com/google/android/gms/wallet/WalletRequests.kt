// Stand-in for Google Pay's request classes and constants (play-services-wallet is not served): the JSON requests a payments client is given.
package com.google.android.gms.wallet

/** Google Pay's environments. */
object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

/** An "is ready to pay" request, kept as the JSON it was made from. */
class IsReadyToPayRequest private constructor(val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

/** A payment data request, kept as the JSON it was made from. */
class PaymentDataRequest private constructor(val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}
