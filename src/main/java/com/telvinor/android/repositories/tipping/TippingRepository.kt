package com.telvinor.android.repositories.tipping

import javax.inject.Inject

/** The tip shares a courier can be given, in percent of the order's sub-total, and the one offered first. */
class TippingRepository @Inject constructor() {

    fun getPercentages(): List<Int> = PERCENTAGES

    fun getDefaultPercentage(): Int = DEFAULT_PERCENTAGE

    private companion object {
        val PERCENTAGES = listOf(5, 10, 15)
        const val DEFAULT_PERCENTAGE = 10
    }
}
