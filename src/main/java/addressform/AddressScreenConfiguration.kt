/*
 * Reads the address form's starting setup from the intent that opened it: the address to edit or
 * prefill, and two flags.
 */
package addressform

import android.content.Intent
import androidx.core.content.IntentCompat
import com.renvalio.navigation.destinations.addressbook.AddressDestination

/** The address form's start, read from the [AddressDestination] extras it was opened with. */
data class AddressScreenConfiguration(
    val address: AddressDestination.Address?,
    val isPrefillAddress: Boolean,
    val shouldCheckAccuracy: Boolean,
) {
    companion object {
        /**
         * Missing extras give a null address and false for both flags. IntentCompat reads the
         * typed parcelable the same way across API levels.
         */
        fun from(intent: Intent) = AddressScreenConfiguration(
            address = IntentCompat.getParcelableExtra(intent, "com.renvalio.app.IntentCreator.EXTRA_ADDRESS", AddressDestination.Address::class.java),
            isPrefillAddress = intent.getBooleanExtra("com.renvalio.app.IntentCreator.EXTRA_IS_PREFILL_ADDRESS", false),
            shouldCheckAccuracy = intent.getBooleanExtra("com.renvalio.app.IntentCreator.EXTRA_SHOULD_CHECK_ACCURACY", false),
        )
    }
}
