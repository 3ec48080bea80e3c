package paymentoptions

import android.content.Context
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.telvinor.android.payment.googlepay.GooglePay
import payments.WalletEnvironment

/** Asks Google Pay's client whether it can pay here; the picker offers Google Pay only then. */
object PaymentsSdkInitializer {
    var isGooglePayReady: Boolean = false
        private set

    fun initialize(context: Context) {
        val options = Wallet.WalletOptions.Builder().setEnvironment(WalletEnvironment.ENVIRONMENT).build()
        val request = IsReadyToPayRequest.fromJson(GooglePay.getIsReadyToPayRequest().toString())
        // The client answers later; until then Google Pay is not offered.
        Wallet.getPaymentsClient(context, options).isReadyToPay(request).addOnCompleteListener { task ->
            isGooglePayReady = task.isSuccessful && task.result == true
        }
    }
}
