/*
 * Turns typed text into address suggestions, and a chosen suggestion into a restaurant list
 * location. searchAddress and choose each launch a coroutine in the view model's scope. Both pass
 * the base class's language and the injected googleApiKeyFallback to their repository. Both
 * swallow every error except cancellation, which they rethrow. searchAddress keeps its job in
 * search so it can cancel it; choose keeps nothing.
 */
package com.telvinor.android.core.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.country.ChangeCountry
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository
import com.telvinor.android.repositories.googleplaces.GeocodeRepository
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository
import com.telvinor.android.repositories.googleplaces.model.GooglePrediction
import com.telvinor.android.repositories.location.model.LatLonRestaurantListLocation
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.usecase.GetUserAddresses
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The address search's view model, as the order-flow graph builds it: what is typed is looked up
 * with Google's autocomplete in the current country and language (the app's own key), and the
 * places found become [suggestions]; a blank search, or a failed one, suggests none. A new search
 * replaces the one still running.
 */
class AddressSearchViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val locationHistoryRepository: LocationHistoryRepository,
    private val autocompleteRepository: GoogleAutocompleteRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val detailsRepository: GoogleDetailsRepository,
    private val geocodeRepository: GeocodeRepository,
    private val getUserAddresses: GetUserAddresses,
    private val locationProvider: UserLocationProvider,
    private val reverseGeocodeRepository: ReverseGeocodeRepository,
    private val userRepository: UserRepository,
    private val prefillAddressRepository: PrefillAddressRepository,
    private val countryRepository: CountryRepository,
    private val changeCountry: ChangeCountry,
    private val googleApiKeyFallback: String,
    private val formatAddress: AddressFormatter,
    private val savedOnTopABTest: SavedOnTopABTest,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Field-injected after construction; reading it before injection throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    /**
     * Set with value for a blank query, so that path must run on the main thread; set with
     * postValue from the search coroutine.
     */
    val suggestions: LiveData<List<GooglePrediction>> = MutableLiveData()

    /** The location of the suggestion chosen last: its address, postcode and position. */
    val chosenLocation: LiveData<RestaurantListLocation> = MutableLiveData()

    /**
     * The running autocomplete job, or null before the first non-blank search; replaced on each
     * non-blank search and never cleared.
     */
    private var search: Job? = null

    fun searchAddress(text: String) {
        // Cancelled before the blank check, so clearing the field also stops a pending search from
        // posting over the empty list.
        search?.cancel()
        if (text.isBlank()) {
            suggestions.mutable().value = emptyList()
            return
        }
        search = launch {
            val found = try {
                // The text is trimmed only for the request; whitespace-only text never gets here.
                autocompleteRepository.getPredictions(text.trim(), country.isoCode, language.iso, googleApiKeyFallback)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled search ends as cancelled; the catch-all below would
                // otherwise turn it into an empty list and post it over newer results.
                throw e
            } catch (t: Throwable) {
                emptyList()
            }
            suggestions.mutable().postValue(found)
        }
    }

    /** A suggestion chosen: its place's details give the location the list is for; a place without them gives none. */
    fun choose(prediction: GooglePrediction) {
        // Not kept as a job, so choosing twice while the first lookup runs starts both, and
        // whichever finishes last sets chosenLocation.
        launch {
            val place = try {
                detailsRepository.getDetails(prediction.placeId, language.iso, googleApiKeyFallback)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // A failed lookup and a null details result both leave through the elvis return,
                // posting nothing.
                null
            } ?: return@launch
            // The address falls back to the prediction's description; the postcode is whatever the
            // details returned, null included.
            chosenLocation.mutable().postValue(
                LatLonRestaurantListLocation(place.formattedAddress ?: prediction.description, place.postcode, place.latitude, place.longitude)
            )
        }
    }
}
