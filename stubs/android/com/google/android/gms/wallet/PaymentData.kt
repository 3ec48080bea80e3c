// Stand-in for Google Pay's PaymentData (play-services-wallet is not served): the payment token a Google Pay sheet hands back in its result intent.
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(val json: String) {
    fun toJson(): String = json

    companion object {
        private const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let { PaymentData(it) }
    }
}
