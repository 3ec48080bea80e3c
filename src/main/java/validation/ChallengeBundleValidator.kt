package validation

import android.os.Bundle
import com.renvalio.authorization.ui.common.ChallengeRequiredExtra
import javax.inject.Inject

/** Reads the captcha screen's extra from its arguments; the screen cannot run without it. */
class ChallengeBundleValidator @Inject constructor() {
    @Suppress("DEPRECATION")
    fun validate(arguments: Bundle?): ChallengeRequiredExtra =
        requireNotNull(arguments?.getParcelable("CHALLENGE_REQUIRED_EXTRA")) { "CHALLENGE_REQUIRED_EXTRA missing" }
}
