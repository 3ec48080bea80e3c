package validation

import android.os.Bundle
import com.renvalio.authorization.ui.fragments.mfa.MfaRequiredExtra
import javax.inject.Inject

/** Reads the MFA screen's extra from its arguments; the screen cannot run without it. */
class MfaBundleValidator @Inject constructor() {
    @Suppress("DEPRECATION")
    fun validate(arguments: Bundle?): MfaRequiredExtra =
        requireNotNull(arguments?.getParcelable("MFA_REQUIRED_EXTRA")) { "MFA_REQUIRED_EXTRA missing" }
}
