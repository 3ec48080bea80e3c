package com.renvalio.appsupport.version.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import appconfig.PublishingPlatform
import javax.inject.Inject

/**
 * Opens this app's page in the store it was published to, where the user can update it.
 */
class UpgradeActionNavigator @Inject constructor(
    private val application: Application,
    private val publishingPlatform: PublishingPlatform,
) {
    fun openStore() {
        val scheme = if (publishingPlatform == PublishingPlatform.HUAWEI) "appmarket" else "market"
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://details?id=${application.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
