package com.telvinor.android.ui.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telvinor.android.ui.R
import com.telvinor.android.common.TextProvider

/**
 * An entry of the sidebar: icon, title and an accessory text at its end (a count, a balance, the
 * chosen country; a layout given by `sidebarAccessoryLayout`, else a text). Its title is the `sidebarTitleKey` attribute's text in the sidebar's texts.
 * An item with child views (its sub-items) expands and collapses them when tapped.
 */
class SidebarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleKey: String?
    private val row = LinearLayout(context)
    private val titleView = TextView(context)
    val accessoryView: View
    private var expanded = false
    private var onExpand: (() -> Unit)? = null
    private var onCollapse: (() -> Unit)? = null

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.SidebarItem)
        titleKey = a.getString(R.styleable.SidebarItem_sidebarTitleKey)
        val icon = a.getResourceId(R.styleable.SidebarItem_sidebarIcon, 0)
        val accessoryLayout = a.getResourceId(R.styleable.SidebarItem_sidebarAccessoryLayout, 0)
        a.recycle()
        accessoryView = if (accessoryLayout != 0) {
            LayoutInflater.from(context).inflate(accessoryLayout, row, false)
        } else {
            TextView(context)
        }
        if (icon != 0) row.addView(ImageView(context).apply { setImageResource(icon) })
        row.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(accessoryView)
        addView(row, 0)
        setTitleFromAttributes()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) {
            setSubItemsVisible(false)
            row.setOnClickListener { if (expanded) collapse() else expand() }
        }
    }

    /** Clicks on an item without sub-items go to [l]. */
    override fun setOnClickListener(l: OnClickListener?) {
        row.setOnClickListener(l)
    }

    fun setTitleFromAttributes() {
        titleKey?.let { title = TextProvider.get("takeaway", "sidebar", it) }
    }

    /** Reads the translated text addressed by page, section and key to accessibility services. */
    fun setContentDescription(page: String, section: String, key: String) {
        contentDescription = TextProvider.get(page, section, key)
    }

    fun expand() {
        expanded = true
        setSubItemsVisible(true)
        onExpand?.invoke()
    }

    fun collapse() {
        expanded = false
        setSubItemsVisible(false)
        onCollapse?.invoke()
    }

    fun setOnExpandListener(listener: () -> Unit) {
        onExpand = listener
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        onCollapse = listener
    }

    private fun setSubItemsVisible(visible: Boolean) {
        for (i in 1 until childCount) getChildAt(i).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
