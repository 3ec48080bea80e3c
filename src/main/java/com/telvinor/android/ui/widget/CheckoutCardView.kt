/*
 * Renders a flat, rounded checkout card with a title, a description, a status icon, an optional
 * info line and an optional switch row, all inflated from one layout into the card. Each text
 * setter writes its view and then rebuilds the card's content description from the current view
 * texts, so the spoken summary follows the latest setter. setCompletedState swaps the status icon
 * and the description colour. The extra rows start hidden and appear only when they are given
 * non-blank text.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

class CheckoutCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var completed = false

    init {
        // Drops the card background and shadow and rounds the corners with the button corner
        // radius, so the card draws as a flat rounded box.
        this.background = null
        this.cardElevation = 0F
        this.radius = resources.getDimensionPixelSize(R.dimen.button_corner_radius).toFloat()
        LayoutInflater.from(context).inflate(R.layout.checkout_card, this)

        // A tap anywhere in the switch row flips the switch, which fires whatever checked-change
        // listener setExtraSwitch installed.
        findViewById<ConstraintLayout>(R.id.checkoutCardExtraSwitchContainer).setOnClickListener {
            findViewById<SwitchCompat>(R.id.checkoutCardExtraSwitch).toggle()
        }

        completed = true

        findViewById<LinearLayout>(R.id.checkoutCardExtraInfoContainer).isVisible = false
        findViewById<ConstraintLayout>(R.id.checkoutCardExtraSwitchContainer).isVisible = false
    }

    fun setTitle(title: CharSequence) {
        val titleView = findViewById<TakeawayTextView>(R.id.checkoutCardTitle)
        titleView.setTextOrHide(title)
        updateContentDescription()
    }

    fun setDescription(description: CharSequence) {
        val descriptionView = findViewById<TakeawayTextView>(R.id.checkoutCardDescription)
        descriptionView.setTextOrHide(description)
        updateContentDescription()
    }

    fun setCompletedState(completed: Boolean) {
        this.completed = completed
        // true shows the completed icon and colours the description spruce. false shows the
        // incomplete icon and colours it light red.
        if (completed) {
            findViewById<AppCompatImageView>(R.id.checkoutCardStatusIcon).setImageResource(R.drawable.ic_completed_state)
            findViewById<TakeawayTextView>(R.id.checkoutCardDescription).setTextColor(ContextCompat.getColor(context, R.color.spruce))
        } else {
            findViewById<AppCompatImageView>(R.id.checkoutCardStatusIcon).setImageResource(R.drawable.ic_incomplete_state)
            findViewById<TakeawayTextView>(R.id.checkoutCardDescription).setTextColor(ContextCompat.getColor(context, R.color.light_red))
        }
        updateContentDescription()
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        findViewById<AppCompatImageView>(R.id.checkoutCardIcon).setImageResource(iconRes)
    }

    fun setExtraInfo(extraInfo: CharSequence?) {
        findViewById<TakeawayTextView>(R.id.checkoutCardExtraInfo).text = extraInfo
        // Null or blank text hides the info row, but the text is still written, so the old value
        // is replaced either way.
        findViewById<LinearLayout>(R.id.checkoutCardExtraInfoContainer).isVisible = !extraInfo.isNullOrBlank()
        updateContentDescription()
    }

    fun setExtraSwitch(
        extraSwitchText: CharSequence?,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    ) {
        findViewById<TakeawayTextView>(R.id.checkoutCardExtraSwitchText).text = extraSwitchText
        findViewById<SwitchCompat>(R.id.checkoutCardExtraSwitch).setOnCheckedChangeListener(onCheckedChangeListener)
        // Passing a null listener removes any earlier one, and blank text hides the row.
        findViewById<ConstraintLayout>(R.id.checkoutCardExtraSwitchContainer).isVisible = !extraSwitchText.isNullOrBlank()
        updateContentDescription()
    }

    private fun updateContentDescription() {
        // Builds "title: description," and then appends the extra info and "switch text:
        // selected/unselected" with no separator. For example, title Payment and description Cash
        // with no extras gives "Payment: Cash,".
        val description = StringBuilder(findViewById<TakeawayTextView>(R.id.checkoutCardTitle).text.toString() +
                ": " + findViewById<TakeawayTextView>(R.id.checkoutCardDescription).text.toString() + ",")
        val extraInfo = findViewById<TakeawayTextView>(R.id.checkoutCardExtraInfo).text
        if (extraInfo != null) {
            description.append(extraInfo)
        }
        val extraSwitch = findViewById<TakeawayTextView>(R.id.checkoutCardExtraSwitchText).text
        if (!extraSwitch.isNullOrBlank()) {
            // The switch state is read here, so the description reflects whether the switch was
            // checked when the last setter ran.
            val value = if (findViewById<SwitchCompat>(R.id.checkoutCardExtraSwitch).isChecked) {
                TextProvider.get("accessibility", "general", "selected")
            } else {
                TextProvider.get("accessibility", "general", "unselected")
            }
            description.append("$extraSwitch: $value")
        }
        contentDescription = description.toString()
    }
}
