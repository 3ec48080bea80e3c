package logging

import android.util.Log
import javax.inject.Inject

/** Logs what happens to a checkout's payment flow. */
class CheckoutLogger @Inject constructor() {
    fun logMessage(loggingMessage: String) {
        Log.i(TAG, loggingMessage)
    }

    fun log(message: String) = logMessage(message)

    private companion object {
        const val TAG = "Checkout"
    }
}
