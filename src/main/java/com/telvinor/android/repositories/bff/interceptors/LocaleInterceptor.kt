package com.telvinor.android.repositories.bff.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the BFF the language and country its answers are for, as an Accept-Language tag (e.g. nl-NL).
 */
class LocaleInterceptor(private val countryIso: String, private val languageIso: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", "$languageIso-${countryIso.uppercase()}").build())
}
