/*
 * Gives the order-details age-verification fragment its view-model factory from the feature
 * component, injected before super.onCreate; the fragment package's variant uses the order-flow
 * component.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ageverification.AgeVerificationFragment
import javax.inject.Inject

class AgeVerificationFragmentImpl : AgeVerificationFragment() {

    @Inject
    override lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
