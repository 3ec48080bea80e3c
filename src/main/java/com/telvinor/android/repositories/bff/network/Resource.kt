package com.telvinor.android.repositories.bff.network

import okhttp3.ResponseBody

/**
 * The outcome of one BFF call: its value, an error answer with its HTTP code and body, or no
 * answer at all.
 */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Error(val code: Int, val errorBody: ResponseBody?, val throwable: Throwable?) : Resource<Nothing>()

    class NetworkError : Resource<Nothing>()
}
