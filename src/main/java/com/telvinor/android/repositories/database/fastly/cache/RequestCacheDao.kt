package com.telvinor.android.repositories.database.fastly.cache

/** The kept CDN answers, one per URL. */
interface RequestCacheDao {
    fun query(url: String): FastlyRequestCache?
    fun insert(cache: FastlyRequestCache)
    fun delete(cache: FastlyRequestCache)
}
