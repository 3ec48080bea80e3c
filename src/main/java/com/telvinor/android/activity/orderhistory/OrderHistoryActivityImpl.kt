/*
 * Builds a RecyclerView in code, connects it to OrderHistoryViewModel and then asks that model to
 * load. Loaded orders arrive through orders, and each row tap goes to openOrder. The order number
 * that openOrderDetails then emits starts RevampedOrderDetailsActivityImpl with the ORDER_HISTORY
 * referral.
 */
package com.telvinor.android.activity.orderhistory

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.uimodel.UiState
import com.telvinor.orderhistory.OrderHistoryViewModel
import javax.inject.Inject

/** The signed-in user's past orders; a tap opens the order's details. */
class OrderHistoryActivityImpl : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configRepository: ConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // Title text is looked up by its keys in TextProvider.
        title = TextProvider.get("order_history", "header", "title")
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@OrderHistoryActivityImpl) }
        setContentView(list)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(OrderHistoryViewModel::class.java)
        // Only Success replaces the adapter; other states keep the rows shown so far, and null
        // data gives zero rows.
        viewModel.orders.observe(this) { state ->
            if (state is UiState.Success) list.adapter = OrdersAdapter(viewModel, state.data.orEmpty())
        }
        // Runs once per emitted order number, and each emission starts another details screen.
        viewModel.openOrderDetails.observe(this) { orderNumber ->
            startActivity(RevampedOrderDetailsActivityImpl.newIntent(this, orderNumber, OrderDetailsReferralScreen.ORDER_HISTORY))
        }
        // Called after both observers are attached, so the first results land in them.
        viewModel.loadOrders()
    }

    /**
     * Holds one fixed list; each new result builds a new adapter instead of changing this one.
     */
    private class OrdersAdapter(private val viewModel: OrderHistoryViewModel, private val orders: List<HistoryOrder>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = orders.size
        /**
         * Each row is a bare TextView; setPadding takes pixels (32 left and right, 24 top and
         * bottom).
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position always lies within orders, since getItemCount reports its size.
            val order = orders[position]
            (holder.itemView as TextView).apply {
                text = order.orderNumber
                // The order becomes the current order first; the details screen opens when it is set.
                setOnClickListener { viewModel.openOrder(order) }
            }
        }
    }
}
