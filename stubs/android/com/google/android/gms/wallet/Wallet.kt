// Stand-in for Google Pay's Wallet API (play-services-wallet is not served): a payments client for an environment, never ready to pay.
package com.google.android.gms.wallet

import android.content.Context

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = 3

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient = PaymentsClient(options.environment)
}

/** A client of Google Pay; on this machine Google Pay is not available, so it is never ready to pay. */
class PaymentsClient(val environment: Int) {
    var isReadyToPay: Boolean = false
}
