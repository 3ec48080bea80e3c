package com.telvinor.android.repositories.database.fastly.cache

import com.telvinor.android.repositories.shared.request.result.RequestResult

/** A CDN answer kept by its URL, with the Last-Modified date it came with, for conditional requests. */
data class FastlyRequestCache(
    val url: String,
    val lastModifiedDate: String?,
    val requestResult: RequestResult?
)
