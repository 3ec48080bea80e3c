package com.telvinor.android.widget

import android.app.job.JobParameters
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.Intent

/**
 * Runs a widget action that TakeawayActivity scheduled: the action, the widget ids and the favourite in
 * the job's extras go to [RestaurantWidgetProvider] as a broadcast.
 */
class ReceiverJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras
        sendBroadcast(Intent(extras.getString("action")).setClass(this, RestaurantWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, extras.getIntArray("keys"))
            .putExtra("id", extras.getString("id"))
            .putExtra("favoriteString", extras.getString("favoriteString")))
        return false
    }

    override fun onStopJob(params: JobParameters) = false
}
