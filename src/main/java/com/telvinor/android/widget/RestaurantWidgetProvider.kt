/*
 * Favourites are stored as JSON strings in a private preferences file, keyed by their id.
 * onReceive edits that store and then redraws every instance of the widget. onUpdate rebuilds one
 * text view from all the stored entries.
 */
package com.telvinor.android.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

/**
 * The home-screen widget of favourite restaurants. An action broadcast by [ReceiverJobService] with a
 * favourite keeps it under its id; without one, the id's favourite is dropped. Each widget lists the names.
 */
class RestaurantWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action.orEmpty()
        val id = intent.getStringExtra("id")
        // Only an action that starts with the app's package name and carries an id edits the
        // store. Any other broadcast, the system's widget updates included, goes to the
        // AppWidgetProvider handling.
        if (action.startsWith(context.packageName) && id != null) {
            val favorites = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            val favorite = intent.getStringExtra("favoriteString")
            // A missing favourite string removes the id's entry; a present one replaces whatever
            // was stored under that id.
            if (favorite == null) favorites.remove(id) else favorites.putString(id, favorite)
            favorites.apply()
            val manager = AppWidgetManager.getInstance(context)
            // All instances of this widget are redrawn; the widget ids in the intent are not read
            // here.
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, RestaurantWidgetProvider::class.java)))
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Non-string values are skipped and the names are sorted in string order, e.g. stored
        // "Zeta" and "Alpha" show as Alpha, then Zeta.
        val names = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).all.values
            .mapNotNull { (it as? String)?.let(RestaurantDataProvider::deserializeFavorite)?.name }
            .sorted()
        val views = RemoteViews(context.packageName, android.R.layout.simple_list_item_1).apply {
            setTextViewText(android.R.id.text1, names.joinToString("\n"))
        }
        // Every widget id gets the same views.
        appWidgetIds.forEach { appWidgetManager.updateAppWidget(it, views) }
    }

    private companion object {
        const val PREFS = "restaurant_widget_favorites"
    }
}
