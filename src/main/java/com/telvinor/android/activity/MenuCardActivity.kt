/*
 * Hosts the menu's content fragment inside the TakeawayActivity frame and defines the intent
 * extras the menu is opened with. Dependencies come from the order-flow component and are injected
 * before super.onCreate. initContent supplies the fragment, and the two getters read ids back from
 * the launching intent.
 */
package com.telvinor.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.time.ServerTimeRepository
import javax.inject.Inject

/**
 * A restaurant's menu: hosts [MenuCardContent] in the order flow's drawer layout. Opened from the
 * restaurant list, the basket and checkout with the restaurant's id and header data as extras.
 */
class MenuCardActivity : TakeawayActivity<MenuCardContent>() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    @Inject
    lateinit var selectedLocationRepository: SelectedLocationRepository

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    /**
     * Read from the intent on every access; when the extra is missing the id is an empty string,
     * not null.
     */
    val restaurantId: String get() = intent.getStringExtra(EXTRA_RESTAURANT_ID) ?: ""

    val cuisineIds: String get() = intent.getStringExtra(EXTRA_CUISINE_IDS) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content reads the factory while it is added in super.onCreate.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initContent() {
        // A fragment already held under TAG_CONTENT, such as one restored after recreation, is
        // reused so the menu is not built twice; otherwise a new one is made.
        content = supportFragmentManager.findFragmentByTag(TAG_CONTENT) as? MenuCardContent ?: MenuCardContent()
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurant_id"
        const val EXTRA_CUISINE_IDS = "cuisineIds"
        const val EXTRA_ORDER_LIST = "order_list"
        const val EXTRA_NAME = "restaurant_name"
        const val EXTRA_LOGO_URL = "restaurant_logo_url"
        const val EXTRA_RATING = "restaurant_rating"
        const val EXTRA_RATING_COUNT = "restaurant_rating_count"
        const val EXTRA_DISH_ID = "dish_id"
        private const val TAG_CONTENT = "MenuCardContent"

        /**
         * The rating is stored as a Float and the count as an Int, so they must be read with
         * matching getters. A rating of 4 becomes 4.0, and a count of 12.7 becomes 12 because
         * toInt drops the fraction. A null order list, logo or dish id is written as a null extra.
         */
        @JvmStatic
        fun starterIntent(
            context: Context,
            restaurantId: String,
            cuisineIds: String,
            orderList: String?,
            name: String,
            logoUrl: String?,
            rating: Number,
            ratingCount: Number,
            dishId: String?
        ): Intent = Intent(context, MenuCardActivity::class.java)
            .putExtra(EXTRA_RESTAURANT_ID, restaurantId)
            .putExtra(EXTRA_CUISINE_IDS, cuisineIds)
            .putExtra(EXTRA_ORDER_LIST, orderList)
            .putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_LOGO_URL, logoUrl)
            .putExtra(EXTRA_RATING, rating.toFloat())
            .putExtra(EXTRA_RATING_COUNT, ratingCount.toInt())
            .putExtra(EXTRA_DISH_ID, dishId)
    }
}
