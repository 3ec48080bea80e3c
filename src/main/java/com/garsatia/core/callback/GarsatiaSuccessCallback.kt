package com.garsatia.core.callback

import com.garsatia.core.model.GarsatiaError

/**
 * A GarsatiaCallback for callers that only need the success; failures are ignored.
 */
interface GarsatiaSuccessCallback<T> : GarsatiaCallback<T> {
    override fun failure(error: GarsatiaError) {}
}
