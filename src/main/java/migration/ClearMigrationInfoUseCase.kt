package migration

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Forgets what the legacy token migration left behind, once the account is signed out.
 */
class ClearMigrationInfoUseCase @Inject constructor() {
    operator fun invoke(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().remove(KEY_MIGRATED).apply()
    }

    companion object {
        const val KEY_MIGRATED = "legacy_token_migrated"
    }
}
