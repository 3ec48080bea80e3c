/*
 * Compound input field: a vertical layout with a label text view above a Material TextInputLayout
 * that wraps a TextInputEditText. The init block reads the hint and enabled flag from XML into the
 * label, then builds the layout and edit text from the same attributes with their own hints turned
 * off. Other members mostly forward to the inner layout or edit text, and saved state, the input
 * connection and enabled state are routed to those inner views.
 */
package com.privomex.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import br.ThemeRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import kotlin.math.roundToInt
import com.privomex.R.dimen as Dimen
import com.privomex.R.styleable as Styleable

/**
 * The context is wrapped in a Material theme overlay before it is passed up, so this.context
 * differs from the context parameter used in the first attribute read.
 */
@SuppressLint("ResourceType")
class JetEditText(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LinearLayoutCompat(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, ThemeRes.defaultStyleRes()), attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val hintView: TextView
    private val inputLayout: TextInputLayout
    val editText: TextInputEditText

    init {
        orientation = VERTICAL

        // The context parameter shadows the wrapped this.context here; index 0 is the hint and
        // index 1 the enabled flag, in array order.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.hint,
                android.R.attr.enabled,
            ),
            0,
            0,
        )

        val defaultHint = kotlin.runCatching { attributes.getString(0) }.getOrNull()

        // Falls back to enabled when the attribute is absent or reading it throws.
        val defaultInputEnabled = runCatching { attributes.getBoolean(1, true) }
            .getOrDefault(true)

        // This read uses the overlay-wrapped context, with the default style resource as the
        // fallback style.
        val attributeArray = this.context.obtainStyledAttributes(
            attrs,
            Styleable.JetEditText,
            0,
            ThemeRes.defaultStyleRes(),
        )

        attributeArray.getString(Styleable.JetEditText_placeholderText)
        val hintTextAppearanceRes =
            attributeArray.getResourceId(Styleable.JetEditText_hintTextAppearance, 0)
        val hintTextColorRes =
            attributeArray.getResourceId(Styleable.JetEditText_hintTextColor, 0)
        val hintTextColor =
            ContextCompat.getColorStateList(this.context, hintTextColorRes)

        attributeArray.recycle()
        attributes.recycle()

        hintView = MaterialTextView(this.context)

        hintView.id = View.generateViewId()

        // A grid_8 bottom margin separates the label from the input box; a GONE label takes no
        // space, margin included.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = resources.getDimension(Dimen.grid_8).toInt()
        }

        hintView.isEnabled = defaultInputEnabled
        hintView.layoutParams = params
        TextViewCompat.setTextAppearance(hintView, hintTextAppearanceRes)
        hintView.setTextColor(hintTextColor)

        addView(hintView)

        setHint(defaultHint)

        // Both inner views receive the same attrs, so XML attributes written for this view also
        // configure the layout and the edit text.
        inputLayout = TextInputLayout(this.context, attrs)

        inputLayout.id = View.generateViewId()

        editText = TextInputEditText(this.context, attrs)

        editText.id = View.generateViewId()
        // The hint is cleared on the edit text and disabled on the layout so that it appears only
        // in the label above.
        editText.hint = null

        // Links the label to the edit text for accessibility, so the edit text needs its generated
        // id first.
        hintView.labelFor = editText.id

        inputLayout.hint = null
        inputLayout.addView(editText)
        inputLayout.isExpandedHintEnabled = false
        inputLayout.isHintEnabled = false

        addView(inputLayout)

        // Stretches the layout's prefix view to full width, centered, with a grid_16 gap on its
        // right.
        val prefix = inputLayout.prefixTextView
        val prefixParams = prefix.layoutParams as LinearLayout.LayoutParams
        prefixParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        prefixParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        prefixParams.setMargins(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ resources.getDimension(Dimen.grid_16).roundToInt(),
            /* bottom = */ 0,
        )
        prefix.layoutParams = prefixParams
    }

    /**
     * A depth-first walk that sets every descendant, not only direct children, to the same enabled
     * state.
     */
    private fun setEnabledRecursively(vg: ViewGroup, enabled: Boolean) {
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = enabled
            if (child is ViewGroup) {
                setEnabledRecursively(child, enabled)
            }
        }
    }

    private fun invokeEditorListener(
        listener: (TextView, Int, KeyEvent?) -> Boolean,
        view: TextView,
        i: Int,
        event: KeyEvent?,
    ) = listener(view, i, event)

    fun getCounterMaxLength(): Int = inputLayout.counterMaxLength

    var error: CharSequence?
        get() = inputLayout.error
        set(value) {
            inputLayout.error = value
        }

    fun getHelperText(): CharSequence? = inputLayout.helperText

    fun getPlaceHolderText(): CharSequence? = inputLayout.placeholderText

    // Assigning goes through setText(String?), so blank text clears the field.
    var text: CharSequence?
        get() = editText.text
        set(value) = setText(value?.toString())

    val textInputLayout: TextInputLayout
        get() = inputLayout

    /**
     * Gives the IME a connection to the inner edit text, so input aimed at this view edits that
     * field.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? =
        editText.onCreateInputConnection(outAttrs)

    /**
     * The state comes from onSaveInstanceState, so a TextView.SavedState supplies its super state
     * for this layout, and the whole object goes to the edit text.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TextView.SavedState) {
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
        editText.onRestoreInstanceState(state)
    }

    // The saved state is the inner edit text's state
    override fun onSaveInstanceState(): Parcelable? {
        // The super call is still needed because Android throws if it is skipped, even though its
        // result is dropped.
        super.onSaveInstanceState()
        return editText.onSaveInstanceState()
    }

    fun setCounterEnabled(value: Boolean) {
        inputLayout.isCounterEnabled = value
    }

    fun setCounterMaxLength(value: Int) {
        inputLayout.counterMaxLength = value
    }

    /**
     * The base call affects only this view, so the label, layout and edit text are updated first.
     */
    override fun setEnabled(enabled: Boolean) {
        setEnabledRecursively(this, enabled)
        super.setEnabled(enabled)
    }

    fun setErrorEnabled(value: Boolean) {
        inputLayout.isErrorEnabled = value
    }

    fun setHelperText(value: CharSequence?) {
        inputLayout.helperText = value
    }

    /**
     * A null, empty or whitespace-only hint hides the label with GONE rather than showing blank
     * text.
     */
    fun setHint(hint: String?) {
        if (hint.isNullOrBlank()) {
            hintView.visibility = View.GONE
        } else {
            hintView.text = hint
            hintView.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the edit text's editor actions to the lambda, whose return value says whether the
     * action was consumed.
     */
    fun setOnEditorActionListener(editorActionListener: (TextView, Int, KeyEvent?) -> Boolean) {
        editText.setOnEditorActionListener { view, i, event ->
            invokeEditorListener(editorActionListener, view, i, event)
        }
    }

    fun setPlaceHolderText(value: CharSequence?) {
        inputLayout.placeholderText = value
    }

    fun setSelection(index: Int) {
        editText.setSelection(index)
    }

    /**
     * Sets the Editable as given, with no blank check, unlike the String overload.
     */
    fun setText(value: Editable?) {
        editText.text = value
    }

    fun setError(error: String) {
        inputLayout.error = error
    }

    /**
     * Whitespace-only input such as "   " is stored as an empty string; other text is kept as it
     * is, surrounding spaces included.
     */
    fun setText(text: String?) {
        if (text.isNullOrBlank()) {
            editText.setText("")
        } else {
            editText.setText(text)
        }
    }
}
