package wy

import android.app.Application
import appresources.R
import javax.inject.Inject

/**
 * The ad-placement SDK's configuration: its tag id, from the app's resources. An app built without
 * one gets [Result.NotConfigured], and the SDK is not started.
 */
class RoktAdsConfigurationProvider @Inject constructor(private val application: Application) {

    fun getConfiguration(): Result =
        application.getString(R.string.rokt_ads_tag_id).takeIf { it.isNotBlank() }
            ?.let { Result.Success(it) } ?: Result.NotConfigured

    sealed class Result {
        data class Success(val key: String) : Result()
        object NotConfigured : Result()
    }
}
