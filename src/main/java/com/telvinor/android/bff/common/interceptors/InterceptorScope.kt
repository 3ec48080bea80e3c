package com.telvinor.android.bff.common.interceptors

/**
 * Where an interceptor joins the HTTP client: network interceptors see every request that goes
 * over the wire and the response before it is cached; application interceptors see each call once.
 */
sealed class InterceptorScope {
    abstract class NetworkScope : InterceptorScope()

    abstract class ApplicationScope : InterceptorScope()
}
