/*
 * Maps the configured country code to a fixed LatLng from a table of sixteen entries. The lookup
 * runs again on each call to get.
 */
package com.renvalio.location.mapvalidation

import appconfig.CountryCode
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

/** Where the map starts when the opener gives no position: the country's capital. */
class MapLocationProvider @Inject constructor(private val countryCode: CountryCode) {
    /**
     * getValue throws NoSuchElementException for a country code missing from the table, so every
     * country the app can be configured with needs an entry there.
     */
    fun get(): LatLng = CAPITALS.getValue(countryCode)

    private companion object {
        // Each pair is latitude then longitude in degrees, the argument order LatLng takes.
        val CAPITALS = mapOf(
            CountryCode.AT to LatLng(48.2082, 16.3738), CountryCode.AU to LatLng(-35.2809, 149.1300),
            CountryCode.BE to LatLng(50.8503, 4.3517), CountryCode.BG to LatLng(42.6977, 23.3219),
            CountryCode.CA to LatLng(45.4215, -75.6972), CountryCode.CH to LatLng(46.9480, 7.4474),
            CountryCode.DE to LatLng(52.5200, 13.4050), CountryCode.DK to LatLng(55.6761, 12.5683),
            CountryCode.ES to LatLng(40.4168, -3.7038), CountryCode.IE to LatLng(53.3498, -6.2603),
            CountryCode.IT to LatLng(41.9028, 12.4964), CountryCode.LU to LatLng(49.6116, 6.1319),
            CountryCode.NL to LatLng(52.3676, 4.9041), CountryCode.PL to LatLng(52.2297, 21.0122),
            CountryCode.SK to LatLng(48.1486, 17.1077), CountryCode.UK to LatLng(51.5074, -0.1278),
        )
    }
}
