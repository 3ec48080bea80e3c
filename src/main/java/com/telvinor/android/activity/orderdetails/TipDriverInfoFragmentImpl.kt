/*
 * Tip info fragment that takes its view-model factory from the feature component, injected before
 * super.onCreate; RevampedTipDriverInfoFragmentImpl is the same fragment wired to the order-flow
 * component.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.tipping.TipDriverInfoFragment
import javax.inject.Inject

class TipDriverInfoFragmentImpl : TipDriverInfoFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
