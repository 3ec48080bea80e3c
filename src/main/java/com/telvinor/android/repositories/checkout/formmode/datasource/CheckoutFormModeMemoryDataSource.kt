package com.telvinor.android.repositories.checkout.formmode.datasource

import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode

/** The form mode chosen per country and delivery area, for this run of the app. */
class CheckoutFormModeMemoryDataSource {
    private val modes = mutableMapOf<Pair<String, String>, CheckoutFormMode>()

    operator fun get(countryIso: String, deliveryAreaId: String): CheckoutFormMode? = modes[countryIso to deliveryAreaId]

    operator fun set(countryIso: String, deliveryAreaId: String, mode: CheckoutFormMode) {
        modes[countryIso to deliveryAreaId] = mode
    }

    fun remove(countryIso: String, deliveryAreaId: String) = modes.remove(countryIso to deliveryAreaId)

    fun clear() = modes.clear()
}
