/*
 * Requests a country's legal pages from the web service and maps the XML answer into a map from
 * legal type to URL.
 */
package com.telvinor.android.repositories.config

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import javax.inject.Inject
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's legal pages of a country (ISO code) in a language. */
class LegalUrlsRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {

    /**
     * Entries missing a type or url are dropped, and for a repeated type the last entry wins. For
     * example, (1,a), (null,b), (1,c) gives {"1"="c"}, and an absent list gives an empty map.
     */
    suspend fun request(countryCode: String, languageCode: String): RequestResponse<LegalUrls> =
        webServiceCall(requestHelper.webService(LegalUrlsResult::class.java, languageCode, "getlegalurls", countryCode)) { result ->
            (result as? LegalUrlsResult)?.let { legal ->
                LegalUrls(legal.urls.orEmpty().filter { it.type != null && it.url != null }.associate { it.type!! to it.url!! })
            }
        }

    @Root(name = "legalurls", strict = false)
    class LegalUrlsResult : RequestResult() {
        /**
         * This stays null when the urls element is absent, which is why request calls orEmpty.
         */
        @field:ElementList(name = "urls", entry = "legal", required = false)
        var urls: List<Entry>? = null
    }

    @Root(name = "legal", strict = false)
    class Entry {
        /**
         * Both fields are optional, so a partial entry still parses and is then filtered out in
         * request.
         */
        @field:Element(name = "type", required = false) var type: String? = null
        @field:Element(name = "url", required = false) var url: String? = null
    }
}
