/*
 * Builds one Retrofit instance per web service call, with that call's values held in its
 * interceptor. Each public getter hands webService a result class, a language and the method name
 * followed by its values. The language is either the caller's or, through inCurrentLanguage, the
 * one LanguageRepository holds now. webService pairs the endpoint URL with an interceptor that
 * builds the form and a parser factory that reads the answer as that class. The form is only built
 * when the request runs. The isTablet flag picks both the endpoint and the credential, so the
 * signature matches the endpoint it is sent to.
 */
package com.telvinor.android.repositories.shared.request

import com.telvinor.android.repositories.addresses.fallback.UserInfoLegacy
import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.result.TakeawayPayAllowanceDataModel
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.extensions.md5
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsResult
import com.telvinor.android.repositories.service.AbstractRequestHelper
import com.telvinor.android.repositories.service.GenericXMLParserFactory
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit

/**
 * The XML web service reached through Retrofit: each getter gives an instance whose one call
 * (ApiRequestManager) posts a method and its values as the form fields var1..varN, signed in var0
 * with the md5 of the values and the device credential, as XMLRequestHelper does; the answer is
 * read as the method's result class.
 */
class RequestHelper @Inject constructor(
    takeawayConfiguration: TakeawayConfiguration,
    private val languageRepository: LanguageRepository
) : AbstractRequestHelper(takeawayConfiguration) {

    /**
     * Joins the base URL and the endpoint with exactly one slash between them and one at the end,
     * whatever slashes the configuration holds; a base of "base/" and an endpoint of "/phone/"
     * give "base/phone/". Retrofit requires a base URL that ends in "/".
     */
    private val webServiceUrl: String
        get() = takeawayConfiguration.webServiceBaseUrl.trimEnd('/') + "/" + (if (takeawayConfiguration.isTablet)
            takeawayConfiguration.webServiceTabletEndpoint else takeawayConfiguration.webServicePhoneEndpoint).trim('/') + "/"

    /**
     * Read on every use, like webServiceUrl, so both follow the same isTablet value.
     */
    private val credential: String
        get() = if (takeawayConfiguration.isTablet) takeawayConfiguration.webServiceCredentialTablet
        else takeawayConfiguration.webServiceCredentialPhone

    /**
     * The method name is passed as the first value, so it is sent as var1 and is part of the
     * string that var0 signs.
     */
    fun getRetrofitLoyaltyPoints(email: String, token: String, internalCountryCode: String, siteCode: String, language: String): Retrofit =
        webService(LoyaltyPointsResult::class.java, language, "getloyaltypoints", email, token, internalCountryCode, siteCode)

    fun getRetrofitOrderDetails(orderId: String, email: String, token: String, clientId: String, internalCountryCode: String, language: String): Retrofit =
        webService(OrderDetailsResult::class.java, language, "getorderdetails", orderId, email, token, clientId, internalCountryCode)

    /**
     * The site code is sent as text, because every form value is a String.
     */
    fun getRetrofitUserInfo(email: String, token: String, internalCountryCode: String, siteCode: Int): Retrofit =
        inCurrentLanguage(UserInfoLegacy::class.java, "getuserinfo", email, token, internalCountryCode, siteCode.toString())

    fun getRetrofitAllowance(params: AllowanceParameters): Retrofit =
        inCurrentLanguage(TakeawayPayAllowanceDataModel::class.java, "getallowance", params.email, params.tokenOrClientId, params.internalCountryCode, params.siteCode)

    /** A call in the app's current language. */
    fun inCurrentLanguage(resultClass: Class<*>, vararg values: String): Retrofit =
        webService(resultClass, languageRepository.currentLanguage.iso, *values)

    /**
     * A new instance per call, because the interceptor carries this call's values and language.
     */
    fun webService(resultClass: Class<*>, language: String, vararg values: String): Retrofit =
        createRetrofitInstance(webServiceUrl, formInterceptor(language, values.toList()), GenericXMLParserFactory(resultClass))

    /**
     * Example: values "a" and "b" with credential "c" give var0 = md5("abc"), var1 = "a" and var2
     * = "b"; the values are joined with no separator.
     */
    private fun formInterceptor(language: String, values: List<String>) = Interceptor { chain ->
        val form = FormBody.Builder().add("var0", (values.joinToString("") + credential).md5())
        // Field numbers start at 1 because var0 holds the signature.
        values.forEachIndexed { index, value -> form.add("var${index + 1}", value) }
        form.add("version", takeawayConfiguration.webServiceVersion)
            .add("systemversion", takeawayConfiguration.systemVersion)
            .add("appname", takeawayConfiguration.appName)
            .add("language", language)
        // Replaces the request with a POST of this form and passes it on through a wrapped chain,
        // so addHeaders sees the new request through chain.request().
        addHeaders(chain.withRequest(chain.request().newBuilder().post(form.build()).build()))
    }

    /**
     * Adds no headers here and only proceeds with the request the chain carries.
     */
    override fun addHeaders(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    /**
     * Every Chain member is delegated to the original chain except request(), which returns the
     * replacement.
     */
    private fun Interceptor.Chain.withRequest(request: okhttp3.Request): Interceptor.Chain = object : Interceptor.Chain by this {
        override fun request() = request
    }
}
