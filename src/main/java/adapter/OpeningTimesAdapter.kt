/*
 * Lays out opening times as one page for each DisplayOpeningTimesByService, each page a
 * LinearLayout that gets one TextView per day when bound. updateOpeningTimes swaps in the list and
 * redraws every page.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.restaurantinfo.R
import com.renvalio.restaurantinfo.model.DisplayOpeningTimesByService

/** The restaurant info's opening times: a page per service (delivery, collection), a row per day. */
class OpeningTimesAdapter(private val context: Context) : RecyclerView.Adapter<OpeningTimesAdapter.PageViewHolder>() {

    /**
     * The holder's view is the page's LinearLayout itself, which receives the day rows directly.
     */
    class PageViewHolder(val days: LinearLayout) : RecyclerView.ViewHolder(days)

    private var openingTimes: List<DisplayOpeningTimesByService> = emptyList()

    fun updateOpeningTimes(openingTimes: List<DisplayOpeningTimesByService>) {
        this.openingTimes = openingTimes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = openingTimes.size

    /**
     * The cast needs the root of item_opening_times_page to be a LinearLayout; any other root
     * throws ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_opening_times_page, parent, false) as LinearLayout)

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A recycled page still holds its earlier rows, so they are removed first; without this,
        // rows from several services would pile up.
        holder.days.removeAllViews()
        openingTimes[position].days.forEach { day ->
            holder.days.addView(TextView(context).apply { text = "${day.day}  ${day.hours}" })
        }
    }
}
