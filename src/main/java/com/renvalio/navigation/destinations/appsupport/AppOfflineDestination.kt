package com.renvalio.navigation.destinations.appsupport

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import navigation.IntentDestination

/**
 * The app-offline screen; [status] travels as the "EXTRA_STATUS" extra.
 */
data class AppOfflineDestination(
    private val status: OfflineStatus,
) : IntentDestination(destination = "app-offline") {

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("EXTRA_STATUS", status)
    }

    /** What the offline screen tells: its [title], [message] and an image, none when [imageUrl] is blank. */
    @Parcelize
    @Serializable
    data class OfflineStatus(val title: String, val message: String, val imageUrl: String = "") : Parcelable
}
