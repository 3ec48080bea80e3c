/*
 * Hosts the restaurant menu: on creation it reads the restaurant SEO name, deep-link flag,
 * location and product action from the launching intent, hands the SEO name to the activity-scoped
 * GroupOrderingErrorViewModel and adds MenuLandingPageFragment built from the same values. On
 * every resume the same view model instance, looked up again from the activity's store, is asked
 * to refresh the basket.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.model.GeoLocationInfo
import com.renvalio.menu.model.LocationInfo
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.menu.ProductAction
import injection.MenuInjector
import javax.inject.Inject
import logging.CrashLogger
import resources.R
import search.SearchTypeResolver

@AndroidEntryPoint(BaseMenuActivity::class)
class MenuActivity : Hilt_MenuActivity() {

    @Inject
    lateinit var initializer: MenuInjector

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var searchTypeResolver: SearchTypeResolver

    @Inject
    lateinit var eventLogger: EventLogger

    private var isDeepLink = false
    private var isFromFavourites = false
    private lateinit var restaurantSeoName: String

    private lateinit var locationInfo: LocationInfo
    private lateinit var productAction: ProductAction

    override fun onCreate(savedInstanceState: Bundle?) {
        MenuInjector.injectCrossMfe(this)
        enableEdgeToEdge()
        // Hilt fills the @Inject fields inside super.onCreate, so readIntentData, which uses
        // crashLogger and searchTypeResolver, must come after this call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_menu)
        // Must precede the next two steps: both read restaurantSeoName, which is lateinit and
        // throws if not yet assigned.
        readIntentData()
        // the category, search and basket screens share the activity's view model: it holds the menu by its SEO name
        ViewModelProvider(this)[GroupOrderingErrorViewModel::class.java].showMenu(restaurantSeoName)
        attachMenuLandingPageFragment()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one right after onCreate.
        crashLogger.log("onResume", "Global MenuActivity")
        // a basket that its checkout made into an order is no longer the menu's
        ViewModelProvider(this)[GroupOrderingErrorViewModel::class.java].refreshBasket()
    }

    private fun readIntentData() {
        // Null when the extra is absent; the log template then prints the text null.
        val restaurantNameFromFavorites = intent.getStringExtra(EXTRA_KEY_FOR_RESTAURANT_NAME_FROM_FAVORITES)

        // Log the restaurant name (if available)
        crashLogger.log("resolveIntentData", "Global MenuActivity restaurant name: $restaurantNameFromFavorites")

        // Empty string when the intent has no data URI or the URI lacks this query parameter.
        restaurantSeoName = intent.data?.getQueryParameter(EXTRA_KEY_FOR_RESTAURANT_SEO_NAME).orEmpty()
        // getBoolean yields false for a missing key, and a null bundle also falls back to false.
        isDeepLink = intent.extras?.getBoolean(DISPATCHER_DEEP_LINK_KEY) ?: false

        locationInfo = readLocationInfo()

        isFromFavourites = intent?.extras?.getBoolean(EXTRA_KEY_FOR_FROM_FAVOURITES) ?: false

        // Falls back to ProductAction.None when the extra or the whole bundle is missing.
        productAction = intent.extras?.getParcelable<ProductAction>(EXTRA_KEY_FOR_PRODUCT_ACTION) ?: ProductAction.None
    }

    /**
     * The search-location flag, false when absent, goes through searchTypeResolver; a missing area
     * id becomes an empty string, and address is always null.
     */
    private fun readLocationInfo(): LocationInfo = LocationInfo(
        searchType = searchTypeResolver(intent.extras?.getBoolean(EXTRA_KEY_FOR_IS_SEARCH_LOCATION) ?: false),
        areaId = intent.extras?.getString(EXTRA_KEY_FOR_AREA_ID).orEmpty(),
        geoLocation = takeIf { hasLatLngExtras() }?.run {
            GeoLocationInfo(
                latitude = intent.extras?.getDouble(EXTRA_KEY_FOR_LATITUDE) ?: 0.0,
                longitude = intent.extras?.getDouble(EXTRA_KEY_FOR_LONGITUDE) ?: 0.0,
            )
        },
        address = null,
    )

    private fun hasLatLngExtras() = intent.hasExtra(EXTRA_KEY_FOR_LATITUDE) && intent.hasExtra(EXTRA_KEY_FOR_LONGITUDE)

    private fun attachMenuLandingPageFragment() {
        // After recreation the FragmentManager restores the fragment under this tag, so the check
        // stops a second copy being added.
        if (supportFragmentManager.findFragmentByTag(TAG_MENU_LANDING_PAGE_FRAGMENT) == null) {
            val menuFragment = MenuLandingPageFragment.newInstance(
                restaurantSeoName = restaurantSeoName,
                locationInfo = locationInfo,
                fromDeepLink = isDeepLink,
                productAction = productAction,
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.menu_container, menuFragment, TAG_MENU_LANDING_PAGE_FRAGMENT)
                .commitNow()
        }
    }

    companion object {
        private const val EXTRA_KEY_FOR_RESTAURANT_NAME_FROM_FAVORITES = "restaurant_name"
        private const val EXTRA_KEY_FOR_RESTAURANT_SEO_NAME = "restaurantSeoName"
        private const val DISPATCHER_DEEP_LINK_KEY = "Dispatcher.DeepLink"
        private const val EXTRA_KEY_FOR_FROM_FAVOURITES = "from_favourites"
        private const val EXTRA_KEY_FOR_PRODUCT_ACTION = "product_action"
        private const val EXTRA_KEY_FOR_IS_SEARCH_LOCATION = "is_search_location"
        private const val EXTRA_KEY_FOR_AREA_ID = "area_id"
        private const val EXTRA_KEY_FOR_LATITUDE = "latitude"
        private const val EXTRA_KEY_FOR_LONGITUDE = "longitude"
        private const val TAG_MENU_LANDING_PAGE_FRAGMENT = "tag_landing_page"
    }
}
