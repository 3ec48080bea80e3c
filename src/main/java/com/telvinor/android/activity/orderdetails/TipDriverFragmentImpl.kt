/*
 * Tip-the-driver fragment whose view-model factory comes from the order-flow component before
 * super.onCreate. create builds it and stores the TipDriverArguments under the base class's
 * ARG_ARGUMENTS key.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverFragment
import javax.inject.Inject

class TipDriverFragmentImpl : TipDriverFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun create(arguments: TipDriverArguments) = TipDriverFragmentImpl().apply {
            // Bundle(1) sizes the bundle for its single entry.
            this.arguments = Bundle(1).apply { putParcelable(ARG_ARGUMENTS, arguments) }
        }
    }
}
