package com.telvinor.android.data.common.api

/**
 * What a remote data source gives back: the mapped value, or the kind of failure.
 */
sealed class ApiResource<out T> {
    data class Success<out T>(val value: T) : ApiResource<T>()

    /** The response came but could not be mapped. */
    data class MapperError(val message: String?) : ApiResource<Nothing>()

    /** The server answered with an error status. */
    data class Error(val code: Int, val message: String?, val throwable: Throwable?) : ApiResource<Nothing>()

    /** No answer from the server. */
    class NetworkError : ApiResource<Nothing>()
}
