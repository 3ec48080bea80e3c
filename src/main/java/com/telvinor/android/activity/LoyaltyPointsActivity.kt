/*
 * Has no layout of its own: it only observes the loyalty-points view model and either shows the
 * shop dialog or finishes, and it also finishes on any error.
 */
package com.telvinor.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.dialog.LoyaltyShopWebViewDialog
import com.telvinor.android.core.loyaltypoints.LoyaltyPointsViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The loyalty shop reached from a link: the user's points are loaded and the shop opens at the
 * address they come with; without one the screen closes.
 */
class LoyaltyPointsActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, factory)[LoyaltyPointsViewModel::class.java]
        viewModel.loyaltyPoints.observe(this) { result ->
            val url = result.url
            if (url == null) {
                finish()
            } else if (supportFragmentManager.findFragmentByTag(TAG_SHOP) == null) {
                LoyaltyShopWebViewDialog.newInstance(url).show(supportFragmentManager, TAG_SHOP)
            }
        }
        viewModel.loyaltyPointsError.observe(this) { finish() }
        // Runs on every create, so the points are requested again after recreation as well.
        viewModel.loadLoyaltyPoints()
    }

    private companion object {
        const val TAG_SHOP = "loyalty_shop"
    }
}
