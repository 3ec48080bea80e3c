package com.telvinor.android.repositories.service.requests

import com.telvinor.android.repositories.service.RequestError
import java.io.IOException
import retrofit2.HttpException

/** Turns a failed call into a [RequestError]: the HTTP status when there was an answer, else [NO_CONNECTION]. */
object RequestErrorParser {
    const val NO_CONNECTION = -1
    const val UNKNOWN = -2

    @JvmStatic
    fun parse(throwable: Throwable): RequestError = when (throwable) {
        is HttpException -> RequestError(throwable.code(), throwable.message())
        is IOException -> RequestError(NO_CONNECTION, throwable.message)
        else -> RequestError(UNKNOWN, throwable.message)
    }
}
