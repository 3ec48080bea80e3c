/*
 * Supplies NewsletterOptInFragment's view-model factory by field injection. The injection runs
 * ahead of super.onCreate, so the base sees the factory already set.
 */
package com.telvinor.android.activity.content.checkout

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInFragment
import javax.inject.Inject

/** The checkout's newsletter opt-in switch, injected from the order flow's graph. */
class NewsletterOptInFragmentImpl : NewsletterOptInFragment() {

    /**
     * Left uninitialized when no order-flow component exists.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
