/*
 * Lists the user's favourites by name from FavoriteViewModel's LiveData. On a tap it starts the
 * restaurant list with that favourite's id, then finishes. Each emission rebuilds the adapter and
 * the click listener from the same snapshot.
 */
package com.telvinor.android.activity.content.favorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.core.favorite.FavoriteViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.favorite.model.NewFavorite
import javax.inject.Inject

/**
 * The user's favourite restaurants; picking one opens the restaurant list at that favourite's
 * address (the extra "favoriteId" that the list reads).
 */
class FavoriteActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before viewModelFactory is read. With a null
        // component the lateinit fields stay unset, and reading them throws.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)[FavoriteViewModel::class.java]
        val list = ListView(this)
        setContentView(list)
        viewModel.favorites.observe(this) { favorites: List<NewFavorite>? ->
            val shown = favorites.orEmpty()
            // A null emission shows an empty list. The listener below captures this same list, so
            // a tapped position always indexes the names shown.
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, shown.map { it.name })
            list.setOnItemClickListener { _, _, position, _ -> open(shown[position]) }
        }
    }

    private fun open(favorite: NewFavorite) {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing restaurant list in this task by closing
        // the activities above it.
        startActivity(
            Intent(this, RestaurantListActivity::class.java)
                .putExtra(EXTRA_FAVORITE_ID, favorite.id)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        // RESULT_OK tells a caller that started this screen for a result that a favourite was
        // picked. Leaving with back keeps the default canceled result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_FAVORITE_ID = "favoriteId"

        @JvmStatic
        fun starterIntent(context: Context) = Intent(context, FavoriteActivity::class.java)
    }
}
