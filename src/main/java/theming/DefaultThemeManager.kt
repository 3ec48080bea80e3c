package theming

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject

/**
 * Applies the night mode the user chose (following the system until one is chosen).
 */
class DefaultThemeManager @Inject constructor(private val application: Application) : ThemeManager {
    override fun initialise() {
        val prefs = application.getSharedPreferences("theme_preferences", Context.MODE_PRIVATE)
        AppCompatDelegate.setDefaultNightMode(prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
    }
}
