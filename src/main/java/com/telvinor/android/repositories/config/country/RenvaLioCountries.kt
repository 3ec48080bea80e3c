package com.telvinor.android.repositories.config.country

/**
 * Countries served by the sister brand's own app: the sidebar links to them.
 */
data class RenvaLioCountries(val countries: List<RenvaLioCountry>) {
    data class RenvaLioCountry(val countryCode: String, val url: String)
}
