/*
 * Reading and writing go through one helper. It builds the same web-service request from the
 * language, the e-mail, the country's internal code and the restaurant id. When setting, it adds
 * the new value at the end. The parameters' anonymous flag is not sent. The reply is wrapped as a
 * RequestResponse of NewsletterSubscriptionData.
 */
package com.telvinor.android.repositories.newsletter.datasource

import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import javax.inject.Inject

/** An address's newsletters at the web service: read, and set to a new value (the same flags). */
class NewsletterSubscriptionRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {

    /**
     * Reading sends nothing after the restaurant id.
     */
    suspend fun get(params: NewsletterSubscriptionParameters): RequestResponse<NewsletterSubscriptionData> = call(params, "getnewsletter")

    /**
     * The flags are sent as decimal text, so 3 is sent as "3".
     */
    suspend fun set(params: NewsletterSubscriptionParameters, newsletter: Int): RequestResponse<NewsletterSubscriptionData> =
        call(params, "setnewsletter", newsletter.toString())

    /**
     * A null storeId is sent as an empty string so the argument order stays fixed. The cast gives
     * null for any other result type.
     */
    private suspend fun call(params: NewsletterSubscriptionParameters, method: String, vararg values: String) =
        webServiceCall(requestHelper.webService(NewsletterSubscriptionData::class.java, params.language.iso, method, params.email,
            params.country.countryInternalCode, params.storeId.orEmpty(), *values)) { it as? NewsletterSubscriptionData }
}
