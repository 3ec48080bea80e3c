package com.telvinor.android.domain.featureurls.repository

/** The addresses of the app's web features (by feature name) the service gives for a country. */
interface FeatureUrlsRepository {
    suspend fun getFeatureUrls(countryCode: String): Map<String, String>
}
