package com.telvinor.android.ui.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

/**
 * Opens pages in a Custom Tab of a browser that offers them, else in the default browser.
 */
object ChromeCustomTabsTools {
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"

    /**
     * The package of a browser that opens [url] and offers Custom Tabs, the default browser
     * first; null when none does.
     */
    @JvmStatic
    fun getCompatibleBrowser(context: Context, url: String): String? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val browsers = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .sortedByDescending { it == defaultBrowser }
        return browsers.firstOrNull { browser ->
            val service = Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser)
            packageManager.resolveService(service, 0) != null
        }
    }

    /**
     * Opens [url] as a Custom Tab, in [packageName] when given.
     */
    @JvmStatic
    fun openCustomTab(context: Context, url: String, packageName: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            packageName?.let { setPackage(it) }
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
