package support

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvalio.stub.BackendServer
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.shared.request.RequestHelper

/** The older flow's configuration of a phone whose web service and CDN are at [baseUrl] (the backend stand-in). */
fun standInConfiguration(baseUrl: String, credential: String = "phone-device-credential") = TakeawayConfiguration(
    isDebug = true, isTablet = false, appName = "Takeaway", appVersion = "1.0", systemVersion = "35", countryCode = "nl",
    webServiceBaseUrl = baseUrl, webServiceVersion = "6.0", webServiceCredentialPhone = credential,
    webServiceCredentialTablet = "tablet-device-credential", webServicePhoneEndpoint = "ws/phone",
    webServiceTabletEndpoint = "ws/tablet", bffBaseUrl = baseUrl, bffDefaultCacheExpire = 0L
)

/** The older flow's web-service request helper over [configuration], in the app's language. */
fun standInRequestHelper(configuration: TakeawayConfiguration) =
    RequestHelper(configuration, LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper()))

/** Pizza Roma's opening times in the stand-in's data: open all day (so a test holds at any hour) or, empty, never. */
fun BackendServer.setOpeningTimes(open: Boolean) {
    val allDay = JsonParser.parseString("""[{"days":[1,2,3,4,5,6,7],"start":"00:00","end":"23:59"}]""")
    val times = JsonObject().apply { if (open) { add("delivery", allDay); add("pickup", allDay) } }
    data.getAsJsonObject("legacyOrderFlow").getAsJsonArray("restaurants").map { it.asJsonObject }
        .first { it["id"].asString == "pizza-roma" }.add("openingTimes", times)
}
