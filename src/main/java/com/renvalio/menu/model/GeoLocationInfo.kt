package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The coordinates a menu is shown for (MenuActivity's "latitude"/"longitude" extras). */
@Parcelize
data class GeoLocationInfo(
    val latitude: Double,
    val longitude: Double,
) : Parcelable
