package com.telvinor.android.repositories.time

import com.telvinor.android.repositories.config.country.Country
import java.util.Calendar

/**
 * The backend's time, which opening hours and order times are checked against rather than the
 * device's clock.
 */
interface ServerTimeRepository {
    /**
     * Now by the server's clock, in the country's time zone (the device's without a country).
     */
    fun getServerTime(country: Country?): Calendar

    /**
     * Takes the server's clock from the HTTP Date header of an answer.
     */
    fun setServerTime(dateHeader: String)
}
