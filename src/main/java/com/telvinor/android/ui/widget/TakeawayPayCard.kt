/*
 * A checkbox card for paying with an allowance: inflating tk_pay_item into this FrameLayout wires
 * the checkbox so that each change of its checked state swaps the root background between a
 * checked and an unchecked drawable. Callers fill the labels with setAllowance and setCompanyName.
 * setContentDescription copies the allowance label's current text, so it must run after
 * setAllowance to describe what is shown.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

class TakeawayPayCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Each of these properties calls findViewById on every access instead of caching, so they only
     * resolve once init has inflated the layout.
     */
    private val tk_pay_root: View get() = findViewById(R.id.tk_pay_root)
    private val useAllowanceCheckBox: CheckBox get() = findViewById(R.id.useAllowanceCheckBox)
    private val allowanceLabel: TextView get() = findViewById(R.id.allowanceLabel)
    private val companyNameLabel: TextView get() = findViewById(R.id.companyNameLabel)

    init {
        LayoutInflater.from(context).inflate(R.layout.tk_pay_item, this)
        // The listener fires only when the state changes, so the background first shown comes from
        // the layout until the box is toggled; setIsChecked also goes through this listener.
        useAllowanceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            tk_pay_root.background =
                if (isChecked) context.getDrawable(R.drawable.tk_pay_item_background_checked) else context.getDrawable(
                    R.drawable.tk_pay_item_background_unchecked
                )
        }
    }

    val isChecked: Boolean
        get() = useAllowanceCheckBox.isChecked

    fun setIsChecked(value: Boolean) {
        useAllowanceCheckBox.isChecked = value
    }

    fun setAllowance(amount: String) {
        val spannableStringAllowance = SpannableStringBuilder(
            amount +
                    " " +
                    TextProvider.get(
                        "checkout",
                        "payment",
                        "takeaway_pay_allowance"
                    )
        )
        // Both spans cover only the amount, from index 0 to its length: for "12,50", characters 0
        // to 5 become bold at 20dp, since the true flag makes the size density-independent, while
        // the space and the appended label keep the default style.
        spannableStringAllowance.setSpan(
            AbsoluteSizeSpan(
                20,
                true
            ), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringAllowance.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            amount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        allowanceLabel.text = spannableStringAllowance
    }

    fun setCompanyName(companyName: String) {
        if (companyName.isNotEmpty()) {
            companyNameLabel.text = companyName
            companyNameLabel.visibility = View.VISIBLE
        } else {
            companyNameLabel.visibility = View.GONE
        }
    }

    /**
     * Commas become dots in the spoken text, so "12,50 ..." is read out as "12.50 ...".
     */
    fun setContentDescription() {
        val items = allowanceLabel.text
        this.contentDescription = items.replace(",".toRegex(), ".")
    }
}
