/*
 * Draws the categories as text rows with one of them marked as selected. submitList replaces the
 * whole list, selectPosition moves the mark, and each bound row hands its category's id to
 * onCategoryClicked.
 */
package landingadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binders.CategoryHorizontalBinder
import com.renvalio.menu.model.DisplayCategory

/** The horizontal bar of category names above the items list; the selected one is marked. */
class CategoriesBarAdapter(
    private val binder: CategoryHorizontalBinder,
    private val onCategoryClicked: (String) -> Unit,
) : RecyclerView.Adapter<CategoriesBarAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var categories: List<DisplayCategory> = emptyList()
    /**
     * NO_POSITION means no row is marked. submitList leaves this value alone, so the same index
     * stays marked in a new list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun submitList(categories: List<DisplayCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Only the old and new rows rebind: moving from 2 to 5 redraws rows 2 and 5, and an end
        // that is NO_POSITION is skipped.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        binder.bind(holder.textView, category, position == selectedPosition) { onCategoryClicked(category.id) }
    }
}
