package com.telvinor.android.repositories.service

/** A source that answers one request of parameters [P] with data [T]. */
interface CoroutineDataSource<P, T> {
    suspend fun request(params: P): RequestResponse<T>
}
