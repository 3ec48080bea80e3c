/*
 * Builds the ad server's Retrofit client once per instance, with Gson converting the bodies. An
 * OkHttp interceptor adds four headers to every request. Instances come only from Factory, which
 * factory() returns.
 */
package networkdi

import coredi.ModuleProvider
import network.RoktApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdkconfig.PartnerAppData

/** The ad server's client for the environment's base URL; every request carries the SDK's headers. */
class NetworkModuleProvider private constructor(
    val partnerAppData: PartnerAppData,
    baseUrl: String,
    header: String,
) {
    /**
     * A base URL without a trailing slash gets one, because Retrofit rejects a base URL whose path
     * does not end in "/"; e.g. "api" becomes "api/".
     */
    val roktApi: RoktApi = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("rokt-tag-id", partnerAppData.roktTagId)
                        .header("rokt-sdk-framework-type", partnerAppData.frameworkType)
                        .header("rokt-os-type", "Android")
                        .header("rokt-render-engine", header)
                        .build()
                )
            }.build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RoktApi::class.java)

    class Factory {
        fun create(appModule: ModuleProvider, partnerAppData: PartnerAppData, baseUrl: String, header: String) =
            NetworkModuleProvider(partnerAppData, baseUrl, header)
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}
