package com.telvinor.android.activity.orderdetails

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsActivity
import com.telvinor.android.receipt.ReceiptFragment
import javax.inject.Inject

/** The receipt sheet of the revamped order details. */
class ReceiptFragmentImpl : ReceiptFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onAttach(context)
    }

    /** "Order again" from the receipt: the details' own reorder. */
    override fun placeNewOrder() {
        (activity as? RevampedOrderDetailsActivity)?.viewModel?.reorder()
        dismiss()
    }
}
