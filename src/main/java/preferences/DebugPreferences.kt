/*
 * Reads settings from their own private preferences file, kept apart from the app's other
 * preferences.
 */
package preferences

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Settings chosen in the debug screens.
 */
@Singleton
class DebugPreferences @Inject constructor(application: Application) {
    private val prefs = application.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)

    /**
     * Null when no release track is stored.
     */
    val releaseTrack: String? get() = prefs.getString("release_track", null)
}
