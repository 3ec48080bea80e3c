package com.telvinor.android.base

import com.telvinor.android.util.Result

/** A use case that takes parameters of type [P] and gives a [Result] of [R]. */
abstract class ResultUseCase<in P, R> {
    abstract suspend fun execute(params: P): Result<R>
}
