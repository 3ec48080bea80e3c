package configuration

import preferences.DebugPreferences

/**
 * The release track the app reports: the one chosen in the debug preferences, else production.
 */
class GetReleaseTrack(private val debugPreferences: DebugPreferences) {
    operator fun invoke(): String = debugPreferences.releaseTrack ?: "production"
}
