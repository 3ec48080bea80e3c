/*
 * Looks up a restaurant by its SEO name through the backend's restaurants endpoint for the app's
 * country code, and publishes the outcome as a success or failure result in LiveData.
 * getSeoRestaurant starts the request on the view model's scope. It runs the blocking call on the
 * IO dispatcher, then sets the result back on the scope's own dispatcher. fetch builds the URL,
 * checks the status, parses the JSON through private Gson classes and maps it to the domain
 * restaurant.
 */
package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfiguration
import com.google.gson.Gson
import coroutines.CoroutineDispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import environment.Environment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import result.SeoRestaurantResult
import reviewscreen.ReviewsScreenParams
import seo.SeoRestaurant

/**
 * Finds the restaurant a reviews deep link names by its SEO name, in the app's country.
 */
@HiltViewModel
class ReviewsDeepLinkViewModel @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val appConfiguration: AppConfiguration,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * Written only here, exposed read-only below; it holds no value until the first lookup
     * finishes.
     */
    private val _seoRestaurantResult = MutableLiveData<SeoRestaurantResult>()
    val seoRestaurantResult: LiveData<SeoRestaurantResult> = _seoRestaurantResult

    /**
     * Each call starts its own request, and whichever finishes last sets the value; requests still
     * running are cancelled when the view model is cleared.
     */
    fun getSeoRestaurant(restaurantSeoName: String) {
        viewModelScope.launch {
            _seoRestaurantResult.value = withContext(dispatchers.io) {
                // Any throwable from fetch, a network error, a non-success status or a parse
                // error, becomes a Failure carrying it.
                runCatching { fetch(restaurantSeoName) }
                    .fold({ SeoRestaurantResult.Success(it) }, { SeoRestaurantResult.Failure(it) })
            }
        }
    }

    private fun fetch(restaurantSeoName: String): SeoRestaurant {
        val url = "${Environment.PRODUCTION.baseUrl()}restaurants/${appConfiguration.countryCode.name}/seo/$restaurantSeoName"
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "Restaurant $restaurantSeoName: HTTP ${response.code}" }
            val body = gson.fromJson(response.body!!.charStream(), ApiSeoRestaurant::class.java)
            return SeoRestaurant(
                id = body.id,
                name = body.name,
                seoUrl = body.seoUrl,
                rating = ReviewsScreenParams.Rating(average = body.rating.average, count = body.rating.count),
            )
        }
    }

    /**
     * Gson fills these by field name, so id, name, seoUrl and rating must match the JSON keys.
     */
    private class ApiSeoRestaurant(val id: String, val name: String, val seoUrl: String, val rating: ApiRating)

    private class ApiRating(val average: Double, val count: Long)
}
