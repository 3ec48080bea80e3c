package com.telvinor.android.base

import com.telvinor.android.util.CompletableResult

/** A use case that takes parameters of type [P] and gives no value, only whether it completed. */
abstract class CompletableUseCase<in P> {
    abstract suspend fun execute(params: P): CompletableResult
}
