/*
 * Turns a duration in minutes into localized short text by putting the number and a trailing space
 * in place of each "$" in the fetched template.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.common.TextProvider
import javax.inject.Inject

internal class DeliveryTimeUiMapper @Inject constructor() {

    fun mapToUi(deliveryTime: Int): String {
        val deliveryTimeText = TextProvider.get(
            "restaurants",
            "restaurant",
            "minutes_abbreviation"
        ).replace("$", "$deliveryTime ")
        return deliveryTimeText
    }
}
