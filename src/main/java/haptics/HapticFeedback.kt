package haptics

import android.view.HapticFeedbackConstants
import android.view.View
import hapticstyles.HapticStrength

/** Plays a haptic cue on the view ([source] names the action, for reading the code). */
@Suppress("UNUSED_PARAMETER")
fun View.hapticFeedback(strength: HapticStrength, source: String) {
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}
