package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject

/**
 * The experiment API the app used before feature management kept the user's bucket per
 * experiment in the common preferences; those entries are no longer read, so they are removed.
 */
class ExpApiUserBucketPreferenceCleanupInitializer @Inject constructor(
    private val commonSharedPreferences: SharedPreferences,
) : Initializer {

    override val name = ExpApiUserBucketPreferenceCleanupInitializer::class.java.simpleName

    override fun initialize() {
        val stale = commonSharedPreferences.all.keys.filter { it.startsWith(KEY_PREFIX) }
        if (stale.isEmpty()) return
        commonSharedPreferences.edit().apply { stale.forEach(::remove) }.apply()
    }

    private companion object {
        const val KEY_PREFIX = "EXP_API_USER_BUCKET"
    }
}
