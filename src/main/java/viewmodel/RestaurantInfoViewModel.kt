/*
 * Fetches a restaurant's info from a URL built from the app's base URL, country code and a
 * restaurant key, and maps the response into display models for the info screen. showInfo first
 * clears any error and posts placeholder data and a loading hygiene state. It then fills these
 * from the response, or sets an InfoError on failure. Retry events from the screen call showInfo
 * again by SEO name. String resources from the Application supply the service names and the closed
 * label.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfiguration
import com.google.android.gms.maps.model.LatLng
import com.renvalio.basketapi.network.api.RestaurantInfoService
import com.renvalio.restaurantinfo.R
import com.renvalio.restaurantinfo.model.DisplayColophon
import com.renvalio.restaurantinfo.model.DisplayOpeningDay
import com.renvalio.restaurantinfo.model.DisplayOpeningTimesByService
import com.renvalio.restaurantinfo.model.DisplayRestaurantData
import com.renvalio.restaurantinfo.model.DisplayRestaurantInfo
import com.renvalio.restaurantinfo.model.HygieneRatingUiState
import com.renvalio.restaurantinfo.model.InfoRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import infoerror.InfoError
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import responses.RestaurantInfoResponse
import retrofit2.HttpException
import uievent.RestaurantInfoUiEvent

/** Loads a restaurant's info (by SEO name or id) for the info screen and turns it into what it shows. */
@HiltViewModel
class RestaurantInfoViewModel @Inject constructor(
    private val application: Application,
    private val appConfiguration: AppConfiguration,
    private val restaurantInfoService: RestaurantInfoService,
) : ViewModel() {

    private val _displayRestaurantData = MutableLiveData<DisplayRestaurantData?>()
    val displayRestaurantData: LiveData<DisplayRestaurantData?> = _displayRestaurantData

    private val _errorMessageData = MutableLiveData<InfoError?>()
    val errorMessageData: LiveData<InfoError?> = _errorMessageData

    private val _hygieneRatingUiState = MutableLiveData<HygieneRatingUiState>()
    val hygieneRatingUiState: LiveData<HygieneRatingUiState> = _hygieneRatingUiState

    fun showInfo(request: InfoRequest) {
        // ById and BySeoNameAndId both use the id; only BySeoName uses the SEO name. The key goes
        // straight into the URL path.
        val key = when (request) {
            is InfoRequest.ById -> request.restaurantId
            is InfoRequest.BySeoNameAndId -> request.restaurantId
            is InfoRequest.BySeoName -> request.restaurantSeoName
        }
        // The base URL is joined with no separator added; for example, country BG and key 123 give
        // "<baseUrl>restaurants/BG/123/info".
        val url = "${appConfiguration.environment.baseUrl()}restaurants/${appConfiguration.countryCode.name}/$key/info"
        // Cleared before loading, so an error from an earlier call is not left showing during a
        // retry.
        _errorMessageData.value = null
        _displayRestaurantData.value = loading()
        _hygieneRatingUiState.value = HygieneRatingUiState.FsaUiState.Loading
        viewModelScope.launch {
            // On failure, a 404 HttpException maps to NotFound, and every other failure, including
            // non-HTTP exceptions, maps to Connection. The placeholder data and the Loading
            // hygiene state are left as they were.
            runCatching { restaurantInfoService.getInfo(url) }
                .onSuccess {
                    _displayRestaurantData.value = it.toDisplay()
                    // A missing hygieneRating gives Default rather than leaving the hygiene state
                    // at Loading.
                    _hygieneRatingUiState.value = it.hygieneRating?.let { r ->
                        HygieneRatingUiState.FsaUiState.DisplayFsaRating(r.rating, r.ratingStatus, r.description, r.imageUrl, r.moreInfoUrl, r.inspectionDate)
                    } ?: HygieneRatingUiState.FsaUiState.Default
                }
                .onFailure { _errorMessageData.value = if ((it as? HttpException)?.code() == 404) InfoError.NotFound else InfoError.Connection }
        }
    }

    /**
     * Only Retry is handled, and it always reloads by SEO name, whatever kind of request was shown
     * first.
     */
    fun dispatchUiEvent(event: RestaurantInfoUiEvent) {
        when (event) {
            is RestaurantInfoUiEvent.Retry -> showInfo(InfoRequest.BySeoName(event.restaurantSeoName))
        }
    }

    /**
     * Address lines are empty when address is null, and latLong is set only when both latitude and
     * longitude are present. For each service, every day from Monday to Sunday gets the time
     * ranges whose days contain its ISO number (1 for Monday to 7 for Sunday), joined with commas.
     * For example, two ranges give "11:00 - 14:00, 17:00 - 22:00", and a day with no ranges shows
     * the closed string.
     */
    private fun RestaurantInfoResponse.toDisplay() = DisplayRestaurantData(
        DisplayRestaurantInfo(
            addressLine1 = address?.firstLine.orEmpty(),
            addressLine2 = address?.let { "${it.postcode} ${it.city}" }.orEmpty(),
            latLong = address?.latitude?.let { lat -> address.longitude?.let { LatLng(lat, it) } },
            openingTimes = openingTimes.map { service ->
                DisplayOpeningTimesByService(serviceName(service.serviceType), DayOfWeek.entries.map { day ->
                    val hours = service.times.filter { day.value in it.days }.joinToString(", ") { "${it.start} - ${it.end}" }
                    // Day names use the device's default locale at the time of mapping.
                    DisplayOpeningDay(day.getDisplayName(TextStyle.FULL, Locale.getDefault()), hours.ifEmpty { application.getString(R.string.opening_times_closed) })
                })
            },
            cuisines = cuisines,
            about = about,
            alcoholLicence = alcoholLicence,
            email = email,
            traderDeclaration = traderDeclaration,
        ),
        colophon?.let { DisplayColophon(it.companyName, it.address, it.registrationNumber, it.email) },
        reportUrl,
    )

    /** Placeholders while the info loads: no address yet, and a week of blank hours under a delivery tab. */
    private fun loading() = DisplayRestaurantData(
        DisplayRestaurantInfo("", "", null, listOf(DisplayOpeningTimesByService(serviceName("delivery"), DayOfWeek.entries.map {
            // Hours are blank rather than the closed text, so the placeholder does not show every
            // day as closed.
            DisplayOpeningDay(it.getDisplayName(TextStyle.FULL, Locale.getDefault()), "")
        })), emptyList(), null, null, null, null),
        null,
        isLoading = true,
    )

    /**
     * "collection" and "pickup" share one label; any other unknown type is shown as its raw
     * string.
     */
    private fun serviceName(serviceType: String): String = when (serviceType) {
        "delivery" -> application.getString(R.string.delivery)
        "collection", "pickup" -> application.getString(R.string.collection)
        else -> serviceType
    }
}
