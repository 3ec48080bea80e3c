/*
 * Injects the view-model factory that the base fragment declares. This happens before
 * super.onCreate, so the field is already set when the base's onCreate runs.
 */
package com.telvinor.android.activity.content.checkout

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment
import javax.inject.Inject

/** The checkout's DeliveryAddressFragment, injected from the order flow's graph. */
class DeliveryAddressFragmentImpl : DeliveryAddressFragment() {

    /**
     * Filled only by injection, so it stays uninitialized if the order-flow component is null.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
