package feedback

import android.view.HapticFeedbackConstants
import android.view.View
import haptics.FeedbackType
import haptics.Haptics
import logging.DebugLog

/** Gives [type]'s haptic feedback on this view where the device and the user allow it; [source] names the caller in the log. */
fun View.performUiFeedback(type: FeedbackType, source: String) {
    if (!Haptics.isEnabled) return
    DebugLog.log("UiFeedback", "$type from $source")
    performHapticFeedback(if (type == FeedbackType.Warning) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.CONFIRM)
}
