/*
 * A TabLayout that shows the selected tab's label in the bold font and the other labels in the
 * regular font. addTab picks the font when a tab is inserted, based on its selected flag, and the
 * listener added by setOnTabSelectedListener swaps fonts as the selection moves. Either font may
 * be null, and the matching restyle is then skipped.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.telvinor.android.ui.R

open class TakeawayTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    protected val typefaceTabSelected: Typeface? = ResourcesCompat.getFont(context, R.font.takeaway_sans_bold)
    protected val typefaceTabDefault: Typeface? = ResourcesCompat.getFont(context, R.font.takeaway_sans_regular)

    /**
     * The font is chosen from setSelected, so a new tab's label is styled correctly before any
     * selection callback runs.
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        val typeface = if (setSelected) typefaceTabSelected else typefaceTabDefault
        if (typeface != null) {
            setTabTextStyle(tab, typeface)
        }
    }

    /**
     * Each call adds another listener instead of replacing one, so every callback passed in runs;
     * reselecting a tab neither restyles it nor calls the callback.
     */
    open fun setOnTabSelectedListener(tabSelectedListener: (tab: Tab) -> Unit) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (typefaceTabSelected != null) {
                    setTabTextStyle(tab, typefaceTabSelected)
                }
                tabSelectedListener.invoke(tab)
            }

            override fun onTabUnselected(tab: Tab) {
                if (typefaceTabDefault != null) {
                    setTabTextStyle(tab, typefaceTabDefault)
                }
            }

            override fun onTabReselected(tab: Tab) {}
        })
    }

    protected fun setTabTextStyle(tab: Tab, typeface: Typeface) {
        getTabTextView(tab).typeface = typeface
    }

    protected fun getTabTextView(tab: Tab): TextView {
        val tabView = tab.view
        // Takes the text view as the second child of the tab view; the cast throws if that child
        // is not a TextView.
        val tabTextView = tabView.getChildAt(1)
        return tabTextView as TextView
    }
}
