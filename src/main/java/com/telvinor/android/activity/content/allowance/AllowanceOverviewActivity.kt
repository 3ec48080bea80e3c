/*
 * Shows a loading layout and asks AllowanceViewModel for the allowances. It then swaps in either
 * the list, with one text row per allowance, or an error empty state. All labels come from
 * TextProvider, and the toolbar's navigation button finishes the activity.
 */
package com.telvinor.android.activity.content.allowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.allowance.AllowanceViewModel
import com.telvinor.android.databinding.ActivityAllowanceBinding
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/** The signed-in user's Takeaway Pay allowances (budgets), from the sidebar. */
class AllowanceOverviewActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, so viewModelFactory is set before the view model is
        // requested below.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityAllowanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.allowanceOverviewToolbar.title = TextProvider.get("allowance", "overview", "title")
        binding.allowanceOverviewToolbar.setNavigationOnClickListener { finish() }
        val overview = binding.allowanceOverviewLayout
        // The RecyclerView needs a layout manager before it can lay out any rows the adapter later
        // supplies.
        overview.allowanceOverviewBudgetRCV.layoutManager = LinearLayoutManager(this)
        overview.allowanceQuestionsText.text = TextProvider.get("allowance", "overview", "questions")
        binding.allowanceOverviewEmptyState.setTitle(TextProvider.get("allowance", "overview", "error"))

        val viewModel = ViewModelProvider(this, viewModelFactory).get(AllowanceViewModel::class.java)
        // Only the loading layout is visible until one of the observers below fires.
        binding.allowanceLoadingLayout.root.visibility = View.VISIBLE
        overview.root.visibility = View.GONE
        binding.allowanceOverviewEmptyState.visibility = View.GONE
        // Success hides loading and shows the list; the empty state is left as it was.
        viewModel.allowances.observe(this) { allowances ->
            binding.allowanceLoadingLayout.root.visibility = View.GONE
            overview.root.visibility = View.VISIBLE
            // Null fields are dropped before joining, so an allowance with a company name and
            // reset date but no balance becomes two lines.
            overview.allowanceOverviewBudgetRCV.adapter = LinesAdapter(allowances.map { listOfNotNull(it.companyName, it.balance, it.resetDate).joinToString("\n") })
        }
        // Failure shows the empty state, and the overview stays hidden.
        viewModel.loadingFailed.observe(this) {
            binding.allowanceLoadingLayout.root.visibility = View.GONE
            binding.allowanceOverviewEmptyState.visibility = View.VISIBLE
        }
        // Called on every onCreate, including after a configuration change, while the view model
        // instance itself survives.
        viewModel.loadAllowances()
    }

    private class LinesAdapter(private val lines: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = lines.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, since the activity reads none.
         */
        fun starterIntent(context: Context) = Intent(context, AllowanceOverviewActivity::class.java)
    }
}
