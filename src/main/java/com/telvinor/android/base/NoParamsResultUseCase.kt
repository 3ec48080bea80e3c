package com.telvinor.android.base

import com.telvinor.android.util.Result

/** A use case without parameters that gives a [Result] of [R]. */
abstract class NoParamsResultUseCase<R> {
    abstract suspend fun execute(): Result<R>
}
