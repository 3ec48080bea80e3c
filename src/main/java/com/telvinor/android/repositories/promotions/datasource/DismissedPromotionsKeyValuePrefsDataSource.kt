package com.telvinor.android.repositories.promotions.datasource

import com.telvinor.android.repositories.generic.KeyValueDataSource
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * Every operation delegates straight to Prefs.Promotions.
 */
class DismissedPromotionsKeyValuePrefsDataSource @Inject constructor() :
    KeyValueDataSource<String, Boolean> {

    /**
     * Read on each access, so it reflects later set, remove or clear calls.
     */
    override val size: Int
        get() = Prefs.Promotions.size

    override operator fun set(key: String, value: Boolean) {
        Prefs.Promotions[key] = value
    }

    override operator fun get(key: String): Boolean? {
        return Prefs.Promotions[key]
    }

    override fun get(): Map<String, Boolean?> {
        return Prefs.Promotions.get()
    }

    override fun remove(key: String): Boolean? {
        return Prefs.Promotions.remove(key)
    }

    override fun clear() {
        Prefs.Promotions.clear()
    }
}
