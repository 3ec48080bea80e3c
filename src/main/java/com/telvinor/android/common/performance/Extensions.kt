package com.telvinor.android.common.performance

import android.content.pm.PackageManager

/** A permission request's results: granted only when answered and every permission was granted. */
fun IntArray.isPermissionGranted(): Boolean = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }
