package com.telvinor.android.repositories.config.country

import java.util.Locale

/** The name the shop goes by in this country, as its texts name it ($countryname): the country's English name. */
val Country.platformName: String
    get() = Country.COUNTRIES_MAP[isoCode.lowercase(Locale.ROOT)] ?: isoCode
