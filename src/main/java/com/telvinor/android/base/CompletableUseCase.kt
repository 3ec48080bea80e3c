package com.telvinor.android.base

import com.telvinor.android.util.CompletableResult

/**
 * A use case that only reports whether it completed.
 */
abstract class CompletableUseCase<P> {
    abstract suspend fun execute(params: P): CompletableResult
}
