/*
 * Lists the menu's categories in a RecyclerView, one plain TextView per category built in code.
 * The active category id is fixed when the adapter is constructed, so moving the bold row to
 * another category needs a new adapter. List updates go through DIFF.
 */
package com.renvalio.menu.ui.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.utilities.text.asString

/** The menu's categories, one row each; the active one in bold; a tap hands on the category's id. */
class AllCategoriesAdapter(
    private val activeCategoryId: String?,
    private val onCategorySelected: (String) -> Unit,
) : ListAdapter<DisplayCategory, AllCategoriesAdapter.CategoryViewHolder>(DIFF) {

    class CategoryViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * 16dp is converted to pixels with the screen density. For example, 16 × 2.0 gives 32
             * px, and toInt truncates any fraction.
             */
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.view.text = category.title.asString(holder.view.resources)
        // The typeface is set in both cases because holders are reused; otherwise a row that was
        // once bold would stay bold.
        holder.view.typeface = if (category.id == activeCategoryId) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // The listener is replaced on every bind, so it always carries the category currently in
        // this holder.
        holder.view.setOnClickListener { onCategorySelected(category.id) }
    }

    private companion object {
        /**
         * Two rows are the same category when their ids match. A row is redrawn unless the whole
         * DisplayCategory is equal.
         */
        val DIFF = object : DiffUtil.ItemCallback<DisplayCategory>() {
            override fun areItemsTheSame(oldItem: DisplayCategory, newItem: DisplayCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DisplayCategory, newItem: DisplayCategory) = oldItem == newItem
        }
    }
}
