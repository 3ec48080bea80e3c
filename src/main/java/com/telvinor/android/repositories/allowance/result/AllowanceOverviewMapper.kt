package com.telvinor.android.repositories.allowance.result

import java.math.BigDecimal
import javax.inject.Inject

/** From the web service's allowances to the overview's; an allowance without an id is dropped. */
class AllowanceOverviewMapper @Inject constructor() {
    fun mapToDomain(dataModel: TakeawayPayAllowanceDataModel): AllowanceOverviewItemsDomainModel =
        AllowanceOverviewItemsDomainModel(dataModel.allowances.orEmpty().mapNotNull { allowance ->
            val id = allowance.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            AllowanceOverviewItemDomainModel(
                id, allowance.companyName.orEmpty(), allowance.amount ?: BigDecimal.ZERO,
                allowance.budget, allowance.available, allowance.resetDate
            )
        })
}
