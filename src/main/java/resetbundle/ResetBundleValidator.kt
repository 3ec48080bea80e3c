package resetbundle

import android.os.Bundle
import outcome.Outcome
import javax.inject.Inject

/** Reads the password-reset token from the reset screen's arguments; a blank or missing token fails. */
class ResetBundleValidator @Inject constructor() {
    fun validate(arguments: Bundle?): Outcome<String> =
        arguments?.getString("INTENT_EXTRA_PASSWORD_RESET_TOKEN")?.takeIf { it.isNotBlank() }?.let { Outcome.success(it) }
            ?: Outcome.failure(IllegalArgumentException("INTENT_EXTRA_PASSWORD_RESET_TOKEN missing"))
}
