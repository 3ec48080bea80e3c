package com.renvalio.links

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import javax.inject.Inject

/**
 * Passes a link that reaches the app from outside on to the app's screen that handles it, marked
 * with the "Dispatcher.DeepLink" extra; a link no screen handles opens the app from its launcher.
 */
class GlobalDeepLinkIntegration @Inject constructor() {

    /** The dispatching screen, asked to sign the user in when a link waits for it. */
    interface Callback : login.LoginCallback

    private var activity: Activity? = null
    private var pending: Intent? = null

    fun <A> onCreate(activity: A) where A : Activity, A : Callback {
        this.activity = activity
    }

    suspend fun handleIntent(intent: Intent) = dispatch(intent)

    fun onNewIntent(intent: Intent) = dispatch(intent)

    fun onLoggedIn() {
        pending?.let(::dispatch)
    }

    fun onLoginCanceled() {
        activity?.finish()
    }

    private fun dispatch(intent: Intent) {
        val activity = activity ?: return
        pending = intent
        val screen = intent.data?.let { screenFor(activity, Intent(Intent.ACTION_VIEW, it)) }
        val next = if (screen != null) {
            Intent(intent).setComponent(screen).apply { categories?.toList()?.forEach(::removeCategory) }
                .putExtra(DEEP_LINK_EXTRA, true)
        } else {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        }
        next?.let(activity::startActivity)
        activity.finish()
    }

    /** The app's own screen for [link], other than the dispatcher. */
    private fun screenFor(activity: Activity, link: Intent): ComponentName? =
        activity.packageManager.queryIntentActivities(link.setPackage(activity.packageName), 0)
            .map { it.activityInfo }
            .firstOrNull { it.name != activity.javaClass.name }
            ?.let { ComponentName(it.packageName, it.name) }

    companion object {
        const val DEEP_LINK_EXTRA = "Dispatcher.DeepLink"
    }
}
