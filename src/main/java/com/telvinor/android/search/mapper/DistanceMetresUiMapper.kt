package com.telvinor.android.search.mapper

import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

internal class DistanceMetresUiMapper @Inject constructor() {

    /**
     * Below a kilometre the distance reads in metres ("850 m"), from there in kilometres with one
     * decimal in the user's language ("1,2 km" in Dutch).
     */
    fun mapToUi(distanceMetres: Int, languageCode: String): String {
        if (distanceMetres < METRES_PER_KM) return "$distanceMetres m"
        val format = NumberFormat.getNumberInstance(Locale(languageCode))
        format.minimumFractionDigits = 1
        format.maximumFractionDigits = 1
        return "${format.format(distanceMetres / METRES_PER_KM.toDouble())} km"
    }

    private companion object {
        const val METRES_PER_KM = 1000
    }
}
