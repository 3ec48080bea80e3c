package com.telvinor.android.core.orderdetail.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

/** The sub-total a tip is offered on: the order's line totals less its discount. */
class GetSubTotal @Inject constructor(private val tipping: Tipping) : ResultUseCase<GetSubTotal.Params, BigDecimal>() {

    override suspend fun execute(params: Params): Result<BigDecimal> =
        Result.Success(tipping.subTotal(params.lineTotals, params.discount))

    data class Params(val lineTotals: List<BigDecimal>, val discount: BigDecimal?)
}
