/*
 * Builds review rows in code. Each RowHolder is a plain vertical LinearLayout that
 * onBindViewHolder clears and refills, either with one review's line, date, comment, reply and
 * report button, or with the state row. submitData and setNetworkState replace the held data and
 * redraw every row. ReviewsDataSource supplies the date text, the reply title and the report link.
 */
package com.renvalio.reviews.ui

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import browser.LaunchInDefaultBrowser
import viewmodel.NetworkState
import viewmodel.Review

/** The reviews list: one row a review, then a row for the loading state, the error with its retry, or none. */
class ReviewsAdapter(
    private val dataSource: ReviewsDataSource,
    private val resources: Resources,
    private val launchInDefaultBrowser: LaunchInDefaultBrowser,
    private val retry: () -> Unit,
) : RecyclerView.Adapter<ReviewsAdapter.RowHolder>() {

    private var reviews: List<Review> = emptyList()
    private var networkState: NetworkState = NetworkState.Loading

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun submitData(reviews: List<Review>) {
        this.reviews = reviews
        notifyDataSetChanged()
    }

    fun setNetworkState(state: NetworkState) {
        networkState = state
        notifyDataSetChanged()
    }

    /**
     * The extra row shows unless loading finished with reviews: Loading and Failed always get it,
     * and Loaded with no reviews shows the empty text. For example, 3 reviews with Failed gives 4
     * rows, the last one with Retry.
     */
    private val hasStateRow: Boolean get() = networkState != NetworkState.Loaded || reviews.isEmpty()

    override fun getItemCount(): Int = reviews.size + if (hasStateRow) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is 16dp in pixels, with half of it used for vertical padding; at density 2.0
            // that is 32px on the sides and 16px at the top and bottom.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        },
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        // Rows are recycled, so the old children must go before new ones are added; otherwise
        // views from an earlier bind would pile up.
        row.removeAllViews()
        // Any position past the reviews is the state row, which getItemCount places last.
        val review = reviews.getOrNull(position)
        if (review == null) {
            bindState(row)
            return
        }
        // Filled stars for the rating, then empty ones up to MAX_RATING. A rating of 3 gives
        // ★★★☆☆, and a rating of 5 or more gets no empty stars.
        row.text("${review.customerName}  ${"★".repeat(review.rating)}${"☆".repeat((MAX_RATING - review.rating).coerceAtLeast(0))}")
        row.text(dataSource.date(review))
        // Blank comments are skipped, so no empty line is shown.
        review.comment?.takeIf { it.isNotBlank() }?.let { row.text(it) }
        review.reply?.let { row.text("${dataSource.replyTitle()}: $it") }
        // This is null while the report feature is off, so no button is added.
        dataSource.reportUrl(review)?.let { url ->
            row.addView(Button(row.context).apply {
                text = resources.getString(R.string.reviews_report)
                setOnClickListener { launchInDefaultBrowser.launch(context, url) }
            })
        }
    }

    private fun bindState(row: LinearLayout) {
        when (val state = networkState) {
            NetworkState.Loading -> row.text(resources.getString(R.string.reviews_loading))
            NetworkState.Loaded -> row.text(resources.getString(R.string.reviews_empty))
            is NetworkState.Failed -> {
                row.text(resources.getString(R.string.reviews_error))
                row.addView(Button(row.context).apply {
                    text = resources.getString(R.string.reviews_retry)
                    setOnClickListener { retry() }
                })
            }
        }
    }

    /**
     * Each call appends a TextView, so the row's pieces stack in the order they are added.
     */
    private fun LinearLayout.text(value: String) = addView(TextView(context).apply { text = value })

    private companion object {
        const val MAX_RATING = 5
    }
}
