// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.utilities): finding the activity and opening a page outside the app.
package com.raltetia.core.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import com.raltetia.core.ui.UiEvent

fun findActivity(context: Context): Activity {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    error("No activity for $context")
}

/** Opens [url] in another app; a failure is handed on as a UrlError. */
fun openExternalUrl(context: Context, url: String, onSuccess: () -> Unit, onError: (UiEvent.UrlError) -> Unit) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onSuccess { onSuccess() }
        .onFailure { onError(UiEvent.UrlError(it, shouldResume = false, triggerEngagement = false)) }
}
