// Stand-in for Google Pay's Wallet API (play-services-wallet is not served): a payments client for an environment, never ready to pay.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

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

    /** Whether the request's payment methods can be paid with: the same answer, as a completed task. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(isReadyToPay)

    /** The payment sheet for [request]: with Google Pay unavailable it fails as the service does. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}
