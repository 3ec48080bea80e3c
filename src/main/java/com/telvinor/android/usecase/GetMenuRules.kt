package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** A restaurant's menu rules in the current country (those loaded in this run first); a failed request is an error. */
class GetMenuRules @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : ResultUseCase<GetMenuRules.Parameters, MenuRulesDomainModel>() {

    override suspend fun execute(params: Parameters): Result<MenuRulesDomainModel> = try {
        Result.Success(menuRulesRepository.menuRulesOf(countryRepository, params.restaurantId))
    } catch (t: Throwable) {
        Result.Error("Could not get menu rules", t)
    }

    data class Parameters(val restaurantId: String)
}
