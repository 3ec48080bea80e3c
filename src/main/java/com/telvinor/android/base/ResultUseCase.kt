package com.telvinor.android.base

import com.telvinor.android.util.Result

/**
 * A use case that takes parameters and answers with a [Result].
 */
abstract class ResultUseCase<P, R> {
    abstract suspend fun execute(params: P): Result<R>
}
