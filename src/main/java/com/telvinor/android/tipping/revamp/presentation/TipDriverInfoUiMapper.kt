package com.telvinor.android.tipping.revamp.presentation

import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import javax.inject.Inject

/** The tip information panel: what a tip is for, and who hands it to the courier where the order's policy is known. */
class TipDriverInfoUiMapper @Inject constructor() {
    fun map(tipDistributionPolicy: TipDistributionPolicy?) = TipDriverInfoUiModel(
        title = TextProvider.get("order_details", "tipping_info", "title"),
        description = TextProvider.get("order_details", "tipping_info", "description"),
        distribution = when (tipDistributionPolicy) {
            TipDistributionPolicy.DISTRIBUTED_BY_RESTAURANT ->
                TextProvider.get("order_details", "tipping", "explanation_restaurant_responsible_true")
            TipDistributionPolicy.DIRECTLY_TO_COURIER ->
                TextProvider.get("order_details", "tipping", "explanation_restaurant_responsible_false")
            null -> null
        }
    )
}

data class TipDriverInfoUiModel(val title: String, val description: String, val distribution: String?)
