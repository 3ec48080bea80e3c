/*
 * Wraps the Branch SDK for production. Construction turns on SDK logging in debug builds, gets the
 * shared Branch instance for the app's key and attaches request metadata. handleStart and
 * handleNewIntent then open or re-open a session from the activity's link data, and
 * disableTracking passes the consent switch through with a log line.
 */
package com.renvalio.analytics.branchio

import android.app.Activity
import android.app.Application
import android.content.Intent
import appconfig.CountryCode
import com.renvalio.analytics.AnalyticsLogger
import io.branch.referral.Branch
import preferences.JustEatPreferences

/**
 * Sets Branch up once, at construction, with the app's key; the Braze device id goes with every
 * request so both tools see the same install.
 */
class ProdBranchIoWrapper(
    isDebug: Boolean,
    application: Application,
    countryCode: CountryCode,
    branchIoApiKeyPackageNameConfig: BranchIoApiKeyPackageNameConfig,
    renvaLioPreferences: JustEatPreferences,
    brazeDeviceId: String?,
    private val analyticsLogger: AnalyticsLogger,
) : BranchIoWrapper {
    private val branch: Branch

    /**
     * Runs once per instance: the Braze id is attached only when it is non-null, while the country
     * name is always sent.
     */
    init {
        if (isDebug) Branch.enableLogging()
        branch = Branch.getAutoInstance(application, branchIoApiKeyPackageNameConfig.apiKey)
        brazeDeviceId?.let { branch.setRequestMetadata(BRAZE_INSTALL_ID, it) }
        branch.setRequestMetadata(COUNTRY, countryCode.name)
        analyticsLogger.log("Branch set up for ${branchIoApiKeyPackageNameConfig.packageName}")
    }

    override fun handleStart(activity: Activity) {
        Branch.sessionBuilder(activity).withData(activity.intent?.data).init()
    }

    override fun handleNewIntent(activity: Activity, intent: Intent) {
        // The activity's intent is replaced before re-initialising, so later reads of
        // activity.intent return the new link rather than the one that launched the screen.
        activity.intent = intent
        Branch.sessionBuilder(activity).withData(intent.data).reInit()
    }

    override fun disableTracking(disable: Boolean) {
        analyticsLogger.log("Branch tracking ${if (disable) "off" else "on"}")
        branch.disableTracking(disable)
    }

    private companion object {
        const val BRAZE_INSTALL_ID = "\$braze_install_id"
        const val COUNTRY = "country"
    }
}
