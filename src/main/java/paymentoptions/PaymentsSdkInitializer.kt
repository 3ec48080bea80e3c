package paymentoptions

import android.content.Context
import com.google.android.gms.wallet.Wallet
import payments.WalletEnvironment

/** Asks Google Pay's client whether it can pay here; the picker offers Google Pay only then. */
object PaymentsSdkInitializer {
    var isGooglePayReady: Boolean = false
        private set

    fun initialize(context: Context) {
        val options = Wallet.WalletOptions.Builder().setEnvironment(WalletEnvironment.ENVIRONMENT).build()
        isGooglePayReady = Wallet.getPaymentsClient(context, options).isReadyToPay
    }
}
