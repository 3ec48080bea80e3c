/*
 * Builds Retrofit clients for an XML web service behind a CDN host, one per result model. Each
 * client parses bodies into a fixed class through GenericXMLParserFactory, and all share baseUrl.
 * Most use fastlyInterceptor, which adds platform and app headers through addHeaders and, when a
 * ServerTimeRepository was injected, hands it the response's Date header. Every property read
 * builds a new Retrofit.
 */
package com.telvinor.android.repositories.service.fastly

import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensResult
import com.telvinor.android.repositories.config.ConfigResult
import com.telvinor.android.repositories.impressum.ImpressumResult
import com.telvinor.android.repositories.menu.model.fallback.MenuResultLegacy
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacy
import com.telvinor.android.repositories.restaurant.model.reviews.RestaurantReviews
import com.telvinor.android.repositories.service.AbstractRequestHelper
import com.telvinor.android.repositories.service.GenericXMLParserFactory
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModelList
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit

/**
 * serverTimeRepository defaults to null, and then no server time is recorded.
 */
class FastlyRequestHelper @Inject constructor(takeawayConfiguration: TakeawayConfiguration,
                                                            val serverTimeRepository: ServerTimeRepository? = null)
    : AbstractRequestHelper(takeawayConfiguration) {

    /**
     * Returns URL for the Fastly service which is normal country website URL with www replaced with country
     * abbreviation and "-cdn".
     *
     * i.e. https://www.shop.example -> https://nl-cdn.shop.example
     * @return base url of Fastly service
     */
    val baseUrl: String
        get() = if (takeawayConfiguration.isDebug) {
            // In debug the configured URL gets a trailing slash and keeps its host, with no CDN
            // swap.
            takeawayConfiguration.webServiceBaseUrl + "/"
        } else {
            takeawayConfiguration.webServiceBaseUrl.replace("www",
                    takeawayConfiguration.countryCode + "-cdn")
        }


    val countriesRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(ConfigResult::class.java))

    val restaurantDataRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(MenuResultLegacy::class.java))

    /**
     * Uses the inherited interceptor rather than fastlyInterceptor, so responses on this client
     * skip the Date-header handling below.
     */
    val restaurantDataCheckoutRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, interceptor, GenericXMLParserFactory(RestaurantDataCheckoutLegacy::class.java))

    val restaurantReviewsRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(RestaurantReviews::class.java))

    val restaurantImpressumRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(ImpressumResult::class.java))

    val additivesAllergensRequest: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(AdditivesAllergensResult::class.java))

    val retrofitTippingPaymentMethods: Retrofit
        get() = createRetrofitInstance(baseUrl, fastlyInterceptor, GenericXMLParserFactory(TippingPaymentMethodDataModelList::class.java))

    /**
     * A new Interceptor is created on each read, and each Retrofit getter reads it once.
     */
    protected val fastlyInterceptor: Interceptor
        get() = try {
            Interceptor { chain ->
                val response = addHeaders(chain)

                // Server time is set only when a repository was injected and the response carries
                // a Date header. The raw header string is passed on unparsed.
                serverTimeRepository?.let {
                    response.header("Date")?.let {
                        serverTimeRepository.setServerTime(it)
                    }
                }

                response
            }
        } catch (e: IOException) {
            Interceptor { Response.Builder().code(500).build() }
        }

    /**
     * An IOException from chain.proceed propagates to the caller of the chain.
     */
    @Throws(IOException::class)
    override fun addHeaders(chain: Interceptor.Chain): Response {
        // Add the appropriate headers to every request.
        val fastlyRequest = chain.request().newBuilder()
                .header("platform", if (!takeawayConfiguration.isTablet) "android" else "androidtablet")
                .header("appname", takeawayConfiguration.appName)
                .header("appversion", takeawayConfiguration.appVersion)
                .header("systemversion", takeawayConfiguration.systemVersion)
                .build()

        // The rebuilt request keeps the original URL and body. The header calls replace any
        // same-named headers, so platform is "android", or "androidtablet" when isTablet is true.
        return chain.proceed(fastlyRequest)
    }

}
