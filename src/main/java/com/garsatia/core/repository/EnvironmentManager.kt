/*
 * Chooses the API base URL from an API key. Keys that start with "publishable_key_" are split on
 * "_", and an environment segment other than test or live becomes the URL's subdomain. Every other
 * key gets the fixed live URL.
 */
package com.garsatia.core.repository

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object EnvironmentManager {

    private const val LIVE = "live"
    private const val TEST = "test"
    private const val UTF8 = "UTF-8"
    private const val PUBLISHABLE_KEY = "publishable_key_"
    private const val API_URL = "https://live.fraudcheck.example/v2/"
    private const val BEFORE_API_KEY_INDEX = 2

    @Throws(UnsupportedEncodingException::class)
    fun getApiUrl(apiKey: String) =
        if (apiKey.startsWith(PUBLISHABLE_KEY)) {
            val apiKey = apiKey.substring(PUBLISHABLE_KEY.length)
            val apiKeyElements = apiKey.split("_")
            // The second to last segment of the key names the environment; test and live use the default URL
            val environment = apiKeyElements.getOrNull(apiKeyElements.size - BEFORE_API_KEY_INDEX)
            when {
                // For example, "publishable_key_xyz" gives one segment, so it gets the default URL
                // even though getOrNull(-1) would also be null.
                apiKeyElements.size < 2 -> API_URL
                environment == TEST || environment == LIVE -> API_URL
                environment == null -> API_URL
                else -> "https://${URLEncoder.encode(environment, UTF8)}.fraudcheck.example/v2/"
            }
        } else API_URL
}
