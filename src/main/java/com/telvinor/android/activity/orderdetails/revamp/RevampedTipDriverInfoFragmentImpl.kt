/*
 * Wires the tipping info fragment to the order-flow component and injects its view-model factory
 * before super.onCreate. TipDriverInfoFragmentImpl is the same fragment wired to the feature
 * component.
 */
package com.telvinor.android.activity.orderdetails.revamp

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.tipping.TipDriverInfoFragment
import javax.inject.Inject

/** The tipping info panel of the revamped order details. */
class RevampedTipDriverInfoFragmentImpl : TipDriverInfoFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
