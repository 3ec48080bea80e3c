package com.renvalio.appsupport.version.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import appconfig.PublishingPlatform
import com.renvalio.versionstatus.VersionStatusCheck
import javax.inject.Inject

/**
 * Opens this app's page in the store it was published to, where the user can update it.
 */
class UpgradeActionNavigator @Inject constructor(
    private val application: Application,
    private val publishingPlatform: PublishingPlatform,
    private val versionStatusCheck: VersionStatusCheck,
) {
    fun openStore() = openStore(application.packageName)

    /** The store page of the app that the version check named for this tenant. */
    fun openOtherTenantStore() = versionStatusCheck.otherTenantAppId?.let(::openStore)

    private fun openStore(appId: String) {
        val scheme = if (publishingPlatform == PublishingPlatform.HUAWEI) "appmarket" else "market"
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://details?id=$appId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
