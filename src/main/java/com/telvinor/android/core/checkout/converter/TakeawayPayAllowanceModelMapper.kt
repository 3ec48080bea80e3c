package com.telvinor.android.core.checkout.converter

import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import javax.inject.Inject

/** Between the user's Takeaway-Pay allowances and the items checkout and the sidebar show. */
class TakeawayPayAllowanceModelMapper @Inject constructor() {

    fun mapToView(allowances: List<TakeawayPayAllowance>): List<TakeawayPayAllowanceModelView> =
        allowances.map { TakeawayPayAllowanceModelView(it.id, it.amount, it.companyName, isAvailable = it.isAvailable) }

    /** No items give no allowances. */
    fun mapToDataModel(items: List<TakeawayPayAllowanceModelView>?): List<TakeawayPayAllowance> =
        items.orEmpty().map { TakeawayPayAllowance(it.id, it.amount, it.companyName, it.isAvailable) }
}
