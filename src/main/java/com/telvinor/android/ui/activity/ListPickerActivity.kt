/*
 * Shows the string entries passed in the starting Intent as a single-choice list, with optional
 * per-row icons, and returns the tapped row's index. starterIntent, through the fill extension,
 * writes the title, entries, icons and current index under the companion's keys. onCreate reads
 * them back, builds an ArrayAdapter that adds each row's icon, checks the current row and routes
 * taps to onPicked, which sets the result and finishes. Subclasses can override onPicked to handle
 * a pick differently.
 */
package com.telvinor.android.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A full-screen list to pick one entry from (a language, a country): the current one is checked;
 * a tap returns RESULT_OK with the entry's index in [EXTRA_PICKED_INDEX].
 */
open class ListPickerActivity : AppCompatActivity() {

    /**
     * Read from the Intent on every access; a missing extra gives an empty list, so the screen
     * shows no rows.
     */
    protected val items: List<String> get() = intent.getStringArrayExtra(EXTRA_ITEMS)?.toList().orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val icons = intent.getIntArrayExtra(EXTRA_ICONS)
        val list = ListView(this).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }
        list.adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    // Icons are matched to rows by position. A missing array, or a row past its
                    // end, gets resource 0, which leaves the row without an icon. Because rows are
                    // recycled, the icon is set on every bind so none is left over from another
                    // row.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(icons?.getOrNull(position) ?: 0, 0, 0, 0)
                }
        }
        // The default of -1 matches no row, so nothing is checked when no current index was given.
        list.setItemChecked(intent.getIntExtra(EXTRA_CURRENT_INDEX, -1), true)
        list.setOnItemClickListener { _, _, position, _ -> onPicked(position) }
        setContentView(list)
    }

    protected open fun onPicked(index: Int) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PICKED_INDEX, index))
        finish()
    }

    companion object {
        const val EXTRA_PICKED_INDEX = "picked_index"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ITEMS = "items"
        const val EXTRA_ICONS = "icons"
        const val EXTRA_CURRENT_INDEX = "current_index"

        fun starterIntent(context: Context, title: String, items: Array<String>, icons: Array<Int>?, currentIndex: Int): Intent =
            Intent(context, ListPickerActivity::class.java).fill(title, items, icons, currentIndex)

        /**
         * The boxed icons become an IntArray, which getIntArrayExtra in onCreate reads back; null
         * icons are read back as no icons.
         */
        internal fun Intent.fill(title: String, items: Array<String>, icons: Array<Int>?, currentIndex: Int): Intent =
            putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ITEMS, items)
                .putExtra(EXTRA_ICONS, icons?.toIntArray())
                .putExtra(EXTRA_CURRENT_INDEX, currentIndex)
    }
}
