package com.renvalio.navigation.destinations.countryswitch

import android.os.Parcelable
import appconfig.CountryCode
import kotlinx.parcelize.Parcelize

/** The country the user picked in the switcher, to confirm before the app restarts in it. */
@Parcelize
data class ConfirmCountryArgs(
    val country: CountryCode,
) : Parcelable
