package com.telvinor.android.core.allowance.mapper

import com.telvinor.android.common.enums.Language
import com.telvinor.android.asCurrencyString
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewItemsDomainModel
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject

/** One line of the allowance overview: the employer, what is left (of the budget, when one is set), until when. */
data class AllowanceOverviewUiModel(val companyName: String, val balance: String, val resetDate: String?, val isAvailable: Boolean)

class AllowanceOverviewUiMapper @Inject constructor() {
    fun mapToUi(domainModel: AllowanceOverviewItemsDomainModel, country: Country, language: Language): List<AllowanceOverviewUiModel> =
        domainModel.items.map { item ->
            val left = item.amount.asCurrencyString(country, language)
            val balance = item.budget?.let { "$left / ${it.asCurrencyString(country, language)}" } ?: left
            AllowanceOverviewUiModel(item.companyName, balance, item.resetDate, item.isAvailable)
        }
}
