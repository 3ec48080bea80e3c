package haptics

import android.content.Context
import android.os.Vibrator
import android.provider.Settings

/**
 * Whether the app gives haptic feedback: only where the device can vibrate and the user has not
 * turned touch feedback off in the system settings. Read once at start-up.
 */
object Haptics {
    var isEnabled = false
        private set

    fun initialise(context: Context) {
        val vibrator = context.getSystemService(Vibrator::class.java)
        val systemSetting = Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1)
        isEnabled = vibrator?.hasVibrator() == true && systemSetting != 0
    }
}
