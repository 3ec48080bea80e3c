/*
 * Fetches the feature URLs for a country from the web service and flattens the XML answer into a
 * name-to-URL map. The nested classes describe that answer for Simple XML.
 */
package com.telvinor.android.repositories.featureurls

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import javax.inject.Inject
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's feature addresses of a country (ISO code). */
class FeatureUrlsDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {
    /**
     * Calls getfeatureurls in the current language. The lambda maps the parsed result: a result of
     * another type gives an empty map, and entries lacking a name or url are dropped. With
     * duplicate names the later entry wins, so [(a,x),(b,null),(a,y)] gives {a=y}.
     */
    suspend fun request(countryCode: String): RequestResponse<Map<String, String>> =
        webServiceCall(requestHelper.inCurrentLanguage(FeatureUrlsResult::class.java, "getfeatureurls", countryCode)) { result ->
            (result as? FeatureUrlsResult)?.features.orEmpty().filter { it.name != null && it.url != null }.associate { it.name!! to it.url!! }
        }

    /**
     * strict = false skips unknown elements, and an absent features list leaves null, which the
     * lambda reads as empty.
     */
    @Root(name = "featureurls", strict = false)
    class FeatureUrlsResult : RequestResult() {
        @field:ElementList(name = "features", entry = "feature", required = false)
        var features: List<Feature>? = null
    }

    @Root(name = "feature", strict = false)
    class Feature {
        @field:Element(name = "name", required = false) var name: String? = null
        @field:Element(name = "url", required = false) var url: String? = null
    }
}
