/*
 * Decides whether a hygiene rating applies, then looks up the restaurant and asks for its rating.
 * The country gate comes first, then the restaurant read, then the rating request keyed by
 * restaurant id, country ISO code and language ISO code. Each failing step ends the call with its
 * own error message. The rating repository's Resource answer is mapped case by case to a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.bff.network.Resource
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.config.country.requiresHygieneRating
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository
import com.telvinor.android.repositories.hygienerating.HygieneRatingRequestParameters
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * A restaurant's hygiene rating, only where the selected country requires one to be shown; an error
 * elsewhere, for a restaurant that cannot be read, or when the rating cannot be had.
 */
class GetHygieneRating @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val restaurantRepository: RestaurantRepository,
    private val hygieneRatingRepository: HygieneRatingRepository
) : ResultUseCase<GetHygieneRating.Parameters, HygieneRatingDataModel>() {

    override suspend fun execute(params: Parameters): Result<HygieneRatingDataModel> {
        // A missing country and a country that does not require ratings give the same error.
        val country = countryRepository.getCountry()?.takeIf { it.requiresHygieneRating() }
            ?: return Result.Error("no hygiene rating in this country")
        val language = languageRepository.currentLanguage
        // CachePolicy ALWAYS lets a restaurant already loaded be reused. The id sent on is taken
        // from the restaurant body, not from the parameter.
        val restaurant = restaurantRepository.get(RestaurantParameters(params.restaurantId, language), CachePolicy(CachePolicy.Type.ALWAYS))
            .successBody?.restaurant ?: return Result.Error("no restaurant")
        // The when covers Success, Error and NetworkError. An Error keeps its code in the message
        // and its throwable as the cause, while NetworkError carries neither.
        return when (val rating = hygieneRatingRepository.get(HygieneRatingRequestParameters(restaurant.id, country.isoCode, language.iso))) {
            is Resource.Success -> Result.Success(rating.value)
            is Resource.Error -> Result.Error("hygiene rating answered ${rating.code}", rating.throwable)
            is Resource.NetworkError -> Result.Error("no connection")
        }
    }

    data class Parameters(val restaurantId: String)
}
