/*
 * Fetches a restaurant's reviews with OkHttp on the io dispatcher, parses them with Gson, and
 * publishes the list and a NetworkState through LiveData. showReviews records the restaurant id
 * and skips the request when the same id was already requested and a state exists. retry repeats
 * the last load only after a failure. networkState is null until the first load starts.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfiguration
import com.google.gson.Gson
import coroutines.CoroutineDispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** One review of a restaurant; reply is the restaurant's answer, if any. */
data class Review(
    val id: String,
    val customerName: String,
    val rating: Int,
    val comment: String?,
    val date: String,
    val reply: String?,
)

/** Where loading the reviews stands. */
sealed class NetworkState {
    object Loading : NetworkState()
    object Loaded : NetworkState()
    data class Failed(val message: String) : NetworkState()
}

/** Loads a restaurant's reviews, in the app's country, for the reviews screen. */
@HiltViewModel
class ReviewsViewModel @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val appConfiguration: AppConfiguration,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private val _reviewsList = MutableLiveData<List<Review>>()
    val reviewsList: LiveData<List<Review>> = _reviewsList

    private val _networkState = MutableLiveData<NetworkState?>()
    val networkState: LiveData<NetworkState?> = _networkState

    private var restaurantId: String? = null

    fun showReviews(restaurantId: String) {
        // A repeat call with the same id is ignored once any state exists, Loading included; a
        // different id always loads again.
        if (this.restaurantId == restaurantId && _networkState.value != null) return
        this.restaurantId = restaurantId
        load(restaurantId)
    }

    /** Loads again after a failure. */
    fun retry() {
        // Does nothing unless an id has been set and the last state is Failed.
        restaurantId?.takeIf { _networkState.value is NetworkState.Failed }?.let(::load)
    }

    private fun load(restaurantId: String) {
        _networkState.value = NetworkState.Loading
        viewModelScope.launch {
            // The blocking call runs inside runCatching on the io dispatcher, and the results are
            // posted back on the scope's own dispatcher. A failure keeps the previous list and
            // sets Failed with the exception's message, or "" when the exception has none.
            withContext(dispatchers.io) { runCatching { fetch(restaurantId) } }
                .onSuccess {
                    _reviewsList.value = it
                    _networkState.value = NetworkState.Loaded
                }
                .onFailure { _networkState.value = NetworkState.Failed(it.message.orEmpty()) }
        }
    }

    private fun fetch(restaurantId: String): List<Review> {
        val url = "${appConfiguration.environment.baseUrl()}restaurants/${appConfiguration.countryCode.name}/$restaurantId/reviews"
        // use closes the response on every path. A non-2xx code throws IllegalStateException, and
        // its message, such as "Reviews of r1: HTTP 500", becomes the Failed message.
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "Reviews of $restaurantId: HTTP ${response.code}" }
            return gson.fromJson(response.body!!.charStream(), ApiReviews::class.java).reviews
        }
    }

    /**
     * The JSON body's shape: an object whose reviews array holds Review objects.
     */
    private class ApiReviews(val reviews: List<Review>)
}
