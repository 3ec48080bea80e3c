package com.telvinor.android.repositories.service.google

import com.telvinor.android.repositories.service.AbstractRequestHelper
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GoogleRequestHelper @Inject constructor(takeawayConfiguration: TakeawayConfiguration) : AbstractRequestHelper(takeawayConfiguration) {

    /**
     * Forwards the request unmodified, and no headers are added.
     */
    override fun addHeaders(chain: Interceptor.Chain): Response {
        val googleRequest = chain.request()

        return chain.proceed(googleRequest)
    }

    val retrofitGooglePlacesInstance: Retrofit
        get()        {
            val interceptor = interceptor
            val factory = GsonConverterFactory.create()

            return createRetrofitInstance(System.getProperty("google.maps.url") ?: GOOGLE_MAPS_API_URL, interceptor, factory)
        }

    companion object {
        /**
         * The trailing slash keeps relative endpoint paths under /maps/api/. Without it, Retrofit
         * would replace the "api" segment. The system property google.maps.url points it elsewhere
         * (the backend stand-in sets it to its own address).
         */
        private const val GOOGLE_MAPS_API_URL = "https://maps.googleapis.com/maps/api/"
    }

}
