package com.garsatia.core.callback

import com.garsatia.core.model.GarsatiaError

/**
 * Receives the outcome of a request sent to Garsatia.
 */
interface GarsatiaRequestCallback {
    fun success()

    fun failure(error: GarsatiaError)
}
