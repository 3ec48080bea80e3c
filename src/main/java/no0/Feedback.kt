package no0

import android.view.HapticFeedbackConstants
import android.view.View
import vn.FeedbackType

/**
 * Tells the user of an outcome without a dialog: a confirming or rejecting haptic tap, and
 * [message] announced to accessibility services.
 */
object Feedback {
    fun show(view: View, type: FeedbackType, message: String) {
        view.performHapticFeedback(
            if (type == FeedbackType.Success) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.REJECT,
        )
        view.announceForAccessibility(message)
    }
}
