@file:JvmName("ContextKt")

package com.telvinor.android.common.ext

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** True when Google Play services can be used on this device (e.g. for Google Pay). */
fun Context.isGooglePlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
