/*
 * Collects views and text parts through chained calls, then apply writes the joined text as the
 * content description of every non-null collected view.
 */
package com.telvinor.android.accessibility

import android.view.View
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.ui.widget.TakeawayTextView

class AccessibilityHelper {

    /**
     * Views passed to on; each receives the same description in apply, and the list is never
     * cleared, so later apply calls still reach earlier views.
     */
    private var targets: ArrayList<View?> = ArrayList()
    /**
     * Text fragments in the order they were appended, with null inputs skipped; they are kept
     * after apply, so a second apply repeats them plus any new ones.
     */
    private var textParts: ArrayList<String?> = ArrayList()

    fun on(vararg target: View?): AccessibilityHelper {
        for (view in target) {
            view?.let {
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                targets.add(it)
            }
        }
        return this
    }

    /**
     * Only changes the importance flag; views given here are not added to targets.
     */
    fun off(vararg target: View?): AccessibilityHelper {
        for (view in target) {
            view?.let {
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
        return this
    }

    fun append(vararg text: String?): AccessibilityHelper {
        for (value in text) {
            value?.let {
                textParts.add(it)
            }
        }
        return this
    }

    fun append(vararg text: CharSequence?): AccessibilityHelper {
        for (value in text) {
            value?.let {
                textParts.add(value.toString())
            }
        }
        return this
    }

    fun append(vararg view: TakeawayTextView?): AccessibilityHelper {
        for (item in view)
            item?.let {
                val text: String = it.text.toString()
                textParts.add(text)
            }
        return this
    }

    fun appendTranslation(pageName: String, sectionName: String, stringName: String): AccessibilityHelper {
        textParts.add(TextProvider.get(pageName, sectionName, stringName))
        return this
    }

    /**
     * A trailing space follows the separator, so parts "Pizza" and "12.50" with the default become
     * "Pizza, 12.50". Exceptions are logged, not rethrown.
     */
    fun apply(separator: String = ",") {
        try {
            for (view in targets) {
                view ?: continue
                view.contentDescription = textParts.joinToString(separator = "$separator ")
            }
        } catch (ex: Exception) {
            TakeawayLog.log(ex)
        }
    }

}
