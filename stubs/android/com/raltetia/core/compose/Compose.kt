// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.compose): window size, breakpoint, dark mode and the custom-tab launcher the placement screens use.
package com.raltetia.core.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.raltetia.core.ui.UiEvent
import sdkconfig.PartnerColorMode

data class CustomTabRequest(val url: String, val moveToNextOffer: Boolean)

/** Opens a request's page; [launch] throws ActivityNotFoundException when nothing can show it. */
class CustomTabLauncher(private val start: (Intent) -> Unit) {
    fun launch(request: CustomTabRequest) = start(Intent(Intent.ACTION_VIEW, Uri.parse(request.url)))
}

/**
 * [onResult] hears true when the opened page returns. A launch that fails throws to its caller;
 * this plain launcher has no later errors for [onError].
 */
@Composable
fun rememberCustomTabLauncher(onResult: (Boolean) -> Unit, onError: (UiEvent) -> Unit): CustomTabLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(true) }
    return remember(launcher) { CustomTabLauncher { intent -> launcher.launch(intent) } }
}

/** The activity's window in dp. */
@Composable
fun rememberWindowSize(activity: Activity): DpSize {
    val metrics = activity.resources.displayMetrics
    return remember(metrics.widthPixels, metrics.heightPixels) {
        DpSize((metrics.widthPixels / metrics.density).dp, (metrics.heightPixels / metrics.density).dp)
    }
}

/** Index of the widest breakpoint (min widths in dp) that the window reaches, 0 when none. */
@Composable
fun rememberBreakpoint(activity: Activity, breakpoints: List<Int>): Int {
    val width = rememberWindowSize(activity).width.value
    return remember(width, breakpoints) {
        breakpoints.sorted().indexOfLast { it <= width }.coerceAtLeast(0)
    }
}

/** The partner's colour mode, or the system's for SYSTEM or none. */
@Composable
fun rememberDarkModeEnabled(partnerAppConfigMode: PartnerColorMode?): Boolean {
    val system = isSystemInDarkTheme()
    return when (partnerAppConfigMode) {
        PartnerColorMode.LIGHT -> false
        PartnerColorMode.DARK -> true
        else -> system
    }
}
