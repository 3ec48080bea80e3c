package com.telvinor.android.repositories.tipping

import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/** The sums of a tip: the order's sub-total it is taken from, and the tip as a share of it. */
class Tipping @Inject constructor() {

    /** The lines' totals less the order's discount, never below zero. */
    fun subTotal(lineTotals: List<BigDecimal>, discount: BigDecimal?): BigDecimal =
        lineTotals.fold(BigDecimal.ZERO, BigDecimal::add).subtract(discount ?: BigDecimal.ZERO).max(BigDecimal.ZERO)

    /** [percentage] percent of [subTotal], to the cent (half up). */
    fun tipAmount(subTotal: BigDecimal, percentage: Int): BigDecimal =
        subTotal.multiply(BigDecimal(percentage)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
}
