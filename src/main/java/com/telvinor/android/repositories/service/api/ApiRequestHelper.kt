/*
 * Builds Retrofit clients for two JSON REST backends, choosing a staging or production host from
 * the debug flag in TakeawayConfiguration. Each getter call builds a new Retrofit through the
 * inherited createRetrofitInstance, using the inherited interceptor and a Gson converter.
 * addHeaders forwards requests unchanged.
 */
package com.telvinor.android.repositories.service.api

import com.google.gson.Gson
import com.telvinor.android.repositories.service.AbstractRequestHelper
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiRequestHelper
@Inject
constructor(takeawayConfiguration: TakeawayConfiguration) : AbstractRequestHelper(takeawayConfiguration) {


    /**
     * Base request
     * @return retrofit object
     */
    val restaurantRequest: Retrofit
        get() {
            // Rebuilt on every read, so callers that keep the returned Retrofit keep the host
            // chosen at that moment.
            val newUrl = if (takeawayConfiguration.isDebug) {
                //beta API for debug
                "http://restaurant-api.staging.example"

            } else {
                //prod URL
                "https://restaurant-api.example"
            }
            val interceptor = interceptor
            // Default Gson with no custom adapters, unlike getRestaurantDataRequest.
            val factory = GsonConverterFactory.create()
            return createRetrofitInstance(newUrl, interceptor, factory)
        }

    fun getRestaurantDataRequest(gson: Gson): Retrofit {

        val newUrl = if (takeawayConfiguration.isDebug) {
            //beta API for debug
            "http://menu-api.staging.example/"
        } else {
            //prod URL
            "https://menu-api.example/"
        }
        val interceptor = interceptor

        // The caller's Gson is used, so any type adapters registered on it apply when parsing menu
        // responses.
        val factory = GsonConverterFactory.create(gson)
        return createRetrofitInstance(newUrl, interceptor, factory)
    }

    // Adds no headers; it proceeds with the original request and returns the response as it is.
    override fun addHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val response = chain.proceed(original)
        return response
    }
}
