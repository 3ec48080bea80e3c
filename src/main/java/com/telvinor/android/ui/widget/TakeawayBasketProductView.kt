package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telvinor.android.common.TextProvider

/**
 * A basket product row: quantity, name and price, the chosen size and additions (collapsed to
 * one line until tapped), its labels (excluded from the minimum, unavailable at the time, age
 * restriction), its note, and the minus, plus and note buttons.
 */
class TakeawayBasketProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val quantityView = TextView(context)
    private val nameView = TextView(context)
    private val priceView = TextView(context)
    private val additionsView = TextView(context)
    private val labelsView = TextView(context)
    private val noteView = TextView(context)
    private val decrementButton = Button(context).apply { text = "−" }
    private val incrementButton = Button(context).apply { text = "+" }
    private val noteButton = Button(context)

    private var isXfm = false
    private var isUnavailable = false
    private var ageRestrictionLabel: String? = null
    private var onAdditionsExpanded: ((Boolean) -> Unit)? = null

    var productAdditions: CharSequence?
        get() = additionsView.text
        set(value) {
            additionsView.text = value
            additionsView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var isProductAdditionsExpanded: Boolean = false
        set(value) {
            field = value
            additionsView.maxLines = if (value) Int.MAX_VALUE else 1
        }

    var note: String?
        get() = noteView.text?.toString()
        set(value) {
            noteView.text = value
            noteVisibility = requestedNoteVisibility
        }

    /** The note shows when asked to and it has a text, whichever of the two is set first. */
    private var requestedNoteVisibility = View.GONE

    var noteVisibility: Int
        get() = noteView.visibility
        set(value) {
            requestedNoteVisibility = value
            noteView.visibility = if (value == View.VISIBLE && noteView.text.isNullOrEmpty()) View.GONE else value
        }

    var noteButtonVisibility: Int
        get() = noteButton.visibility
        set(value) {
            noteButton.visibility = value
        }

    var noteButtonText: String
        get() = noteButton.text.toString()
        set(value) {
            noteButton.text = value
        }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(quantityView)
            addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(priceView)
        })
        addView(additionsView)
        addView(labelsView)
        addView(noteView)
        addView(LinearLayout(context).apply {
            addView(decrementButton)
            addView(incrementButton)
            addView(noteButton)
        })
        quantityView.setPadding(0, 0, 16, 0)
        isProductAdditionsExpanded = false
        additionsView.setOnClickListener {
            isProductAdditionsExpanded = !isProductAdditionsExpanded
            onAdditionsExpanded?.invoke(isProductAdditionsExpanded)
        }
        updateLabels()
    }

    fun setProductName(name: String) {
        nameView.text = name
    }

    fun setProductPrice(price: String) {
        priceView.text = price
    }

    fun setProductQuantity(quantity: Int) {
        quantityView.text = "${quantity}×"
    }

    fun setProductQuantityIncrementButtonClickListener(listener: () -> Unit) = incrementButton.setOnClickListener { listener() }

    fun setProductQuantityDecrementButtonClickListener(listener: () -> Unit) = decrementButton.setOnClickListener { listener() }

    fun setNoteButtonClickListener(listener: () -> Unit) = noteButton.setOnClickListener { listener() }

    fun setProductAdditionsExpandedListener(listener: (Boolean) -> Unit) {
        onAdditionsExpanded = listener
    }

    fun setIsXfm(xfm: Boolean) {
        isXfm = xfm
        updateLabels()
    }

    fun setIsUnavailable(unavailable: Boolean) {
        isUnavailable = unavailable
        alpha = if (unavailable) UNAVAILABLE_ALPHA else 1f
        updateLabels()
    }

    fun setAgeRestrictionLabel(label: String?) {
        ageRestrictionLabel = label
        updateLabels()
    }

    private fun updateLabels() {
        val labels = listOfNotNull(
            ageRestrictionLabel,
            TextProvider.get("menu", "menu", "minimum_exclusion").takeIf { isXfm },
            TextProvider.get("basket", "basket", "product_unavailable").takeIf { isUnavailable }
        )
        labelsView.text = labels.joinToString("  ")
        labelsView.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val UNAVAILABLE_ALPHA = 0.5f
    }
}
