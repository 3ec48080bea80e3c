/*
 * Turns a deep link with a restaurantSeoName query parameter into a reviews screen. onCreate reads
 * the parameter, asks the view model to load the matching SEO restaurant and observes the result.
 * On success it builds ReviewsScreenParams and hands them to the navigator; on failure it goes
 * back. The back callback is registered only when a name is present, so later back presses are
 * sent through RestaurantReviewsRedirect with that name.
 */
package com.renvalio.reviews.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import deeplink.ReviewsDeepLinkViewModel
import javax.inject.Inject
import navigation.Navigator
import result.SeoRestaurantResult
import reviewscreen.ReviewsScreenParams
import seo.SeoRestaurant

@AndroidEntryPoint(ReviewsBaseActivity::class)
internal class ReviewsDeepLinkActivity : Hilt_ReviewsDeepLinkActivity() {

    @Inject
    lateinit var navigator: Navigator

    private val viewModel: ReviewsDeepLinkViewModel by viewModels()
    private lateinit var restaurantSeoName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews_deeplink)
        // A URI without data or without this parameter gives an empty name, which takes the
        // early-exit branch below.
        restaurantSeoName = intent.data?.getQueryParameter("restaurantSeoName") ?: ""
        if (restaurantSeoName.isEmpty()) {
            // No callback is registered on this path, so default back handling applies.
            onBackPressed()
        } else {
            registerBackCallback()
            viewModel.getSeoRestaurant(restaurantSeoName)
            viewModel.seoRestaurantResult
                .observe(this, ::handleSeoResult)
        }
    }

    private fun handleSeoResult(seoRestaurantResult: SeoRestaurantResult) {
        when (seoRestaurantResult) {
            is SeoRestaurantResult.Success -> openReviews(seoRestaurantResult.value)
            is SeoRestaurantResult.Failure -> onBackPressed()
        }
    }

    private fun openReviews(seoRestaurant: SeoRestaurant) {
        navigator.navigateToReviews(
            this,
            params = ReviewsScreenParams(
                id = seoRestaurant.id,
                name = seoRestaurant.name,
                seoUrl = seoRestaurant.seoUrl,
                rating = seoRestaurant.rating,
                fromRestaurantReviewRedirect = true,
                restaurantSeoName = restaurantSeoName
            )
        )
        // Finishing removes this activity once the reviews screen has been launched.
        finish()
    }

    private fun registerBackCallback() {
        // The callback is enabled and tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, true) {
            handleBackPressed()
        }
    }

    private fun handleBackPressed() {
        RestaurantReviewsRedirect(
            navigator = navigator,
            restaurantSeoName = restaurantSeoName
        ).navigate(activity = this)
    }
}
