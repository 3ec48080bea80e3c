package browser

import appconfig.AppConfiguration
import android.net.Uri
import javax.inject.Inject

/** The web page where a user reports a restaurant's content (such as one review) as illegal or harmful. */
class ReportProblemUrlGenerator @Inject constructor(private val appConfiguration: AppConfiguration) {
    fun generate(restaurantId: String, reviewId: String, language: String): String =
        Uri.parse("${appConfiguration.environment.baseUrl()}content-report").buildUpon()
            .appendQueryParameter("country", appConfiguration.countryCode.name)
            .appendQueryParameter("restaurantId", restaurantId)
            .appendQueryParameter("reviewId", reviewId)
            .appendQueryParameter("language", language)
            .build().toString()
}
