package com.telvinor.android.repositories.userlocation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton

/** The outcome of asking for the device's location. */
sealed class UserLocationResult

data class UserLocationSuccess(val location: Location) : UserLocationResult()

/** The app may not read the location. */
object UserLocationPermissionDenied : UserLocationResult()

/** No provider knows a location. */
object UserLocationUnavailable : UserLocationResult()

/** The device's location from its location providers; the last one found is kept for the run. */
@Singleton
class UserLocationProvider @Inject constructor(private val context: Context) {
    @Volatile
    private var lastLocation: Location? = null

    fun getLastSuccessfulLocation(): Location? = lastLocation

    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): UserLocationResult {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return UserLocationPermissionDenied
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return UserLocationUnavailable
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            ?: return UserLocationUnavailable
        lastLocation = location
        return UserLocationSuccess(location)
    }
}
