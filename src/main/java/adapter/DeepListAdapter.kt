/*
 * Shows a deep-link tester list from a DeepLinksState: position 0 is a header of two buttons, and
 * each later position is one link. A header button moves the region or the type on by one,
 * wrapping at the end, then asks the listener for the links of the new pair and scrolls to the
 * top. The new list arrives only when the listener calls update. Tapping a link row hands its
 * region and full link to the listener.
 */
package adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import imagepicker.VariantImagePicker
import model.DeepLinkType
import model.DeepLinksState
import model.Region

/**
 * The tester's list: a header whose two buttons step through the regions and the link types, then
 * one row a link (its title and the link), which opens it when tapped.
 */
class DeepListAdapter(
    private val listener: DeepLinkListener,
    @Suppress("UNUSED_PARAMETER") variantImagePicker: VariantImagePicker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with no links, so only the header shows until the first update.
     */
    private var state = DeepLinksState(emptyList(), Region.ALL, DeepLinkType.ALL)

    fun update(state: DeepLinksState) {
        this.state = state
        // The whole list is redrawn, since old and new states are not compared.
        notifyDataSetChanged()
    }

    /**
     * One more than the links for the header, so an empty list still gives 1.
     */
    override fun getItemCount(): Int = state.deepLinks.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else LINK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = if (viewType == HEADER) {
            LinearLayout(context).apply {
                // A width of 0 with weight 1 on both buttons splits the row into two equal halves.
                addView(Button(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        } else {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Padding is in raw pixels, not dp.
                setPadding(32, 24, 32, 24)
                addView(TextView(context).apply { textSize = 16f })
                addView(TextView(context))
            }
        }
        // Every row, header or link, fills the list's width.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        if (position == 0) {
            (row.getChildAt(0) as Button).apply {
                text = "Region: ${state.region.name}"
                // The lambda reads state when tapped, so it steps from the state of that moment,
                // not the one at bind time.
                setOnClickListener { show(state.region.next(), state.type) }
            }
            (row.getChildAt(1) as Button).apply {
                text = "Type: ${state.type.name}"
                setOnClickListener { show(state.region, state.type.next()) }
            }
            return
        }
        // Link positions are offset by one for the header: position 3 shows deepLinks[2].
        val deepLink = state.deepLinks[position - 1]
        // The base URL and path are joined as they are, with no separator added.
        val link = deepLink.baseUrl + deepLink.path
        (row.getChildAt(0) as TextView).text = "${deepLink.title} (${deepLink.region.name})"
        (row.getChildAt(1) as TextView).text = link
        row.setOnClickListener { listener.openDeepLink(deepLink.region, link) }
    }

    private fun show(region: Region, type: DeepLinkType) {
        listener.showDeepLinks(region, type)
        listener.scrollToTop()
    }

    /**
     * Steps to the next constant and wraps to the first: with three constants, ordinal 2 gives (2
     * + 1) % 3 = 0.
     */
    private inline fun <reified E : Enum<E>> E.next(): E = enumValues<E>().let { it[(ordinal + 1) % it.size] }

    private companion object {
        const val HEADER = 0
        const val LINK = 1
    }
}
