/*
 * Validates a postcode against the current country, the selected location and, when a restaurant
 * id is given, that restaurant's data. Only the country is required, and its absence is the only
 * Error built here. The restaurant and the selected location may be null and are passed to the
 * validator as they are. Whether the postcode passes is decided by PostcodeValidator and returned
 * inside Success.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidPostcode @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val restaurantRepository: RestaurantRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val postcodeValidator: PostcodeValidator,
) :
    ResultUseCase<IsValidPostcode.Parameters, PostcodeValidator.Validation>() {
    override suspend fun execute(params: Parameters): Result<PostcodeValidator.Validation> {

        val country = countryRepository.getCountry() ?: return Result.Error("Country is missing")
        val postcode = params.postcode
        val currentLanguage = languageRepository.getCurrentLanguage()

        // Fetched with the current language and an ALWAYS cache policy. A null restaurantId, an
        // unsuccessful fetch (successBody is null) or a body without a restaurant all give null,
        // so validation still runs, only without restaurant data.
        val restaurant =
            params.restaurantId?.let { restaurantId ->
                restaurantRepository.get(
                    parameters = RestaurantParameters(restaurantId, currentLanguage),
                    cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS),
                ).successBody?.restaurant
            }

        return Result.Success(
            postcodeValidator.validate(
                postcode,
                country,
                restaurant,
                selectedLocationRepository.getSelectedLocation(),
            ),
        )
    }

    /**
     * Input for execute. restaurantId is optional, and null skips the restaurant lookup entirely.
     */
    data class Parameters(
        val postcode: Postcode,
        val restaurantId: String?,
    )
}
