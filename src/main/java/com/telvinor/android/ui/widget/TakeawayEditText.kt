package com.telvinor.android.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.telvinor.android.common.TextProvider

/**
 * The app's text field: a label, the input, an error line shown while [errorEnabled], and an
 * optional link under the field.
 */
class TakeawayEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val labelView = AppCompatTextView(context)
    val editText = AppCompatEditText(context)
    private val errorView = AppCompatTextView(context)
    private val linkView = AppCompatTextView(context)
    private val typingHandler = Handler(Looper.getMainLooper())
    private val stopTypingWatchers = mutableMapOf<Int, TextWatcher>()
    private val lastStopTypingCallbacks = mutableMapOf<Int, Runnable>()

    init {
        orientation = VERTICAL
        // A layout names the field with android:hint: its label, shown over the input even when it is filled.
        labelView.text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).run { getString(0).also { recycle() } }
        labelView.isVisible = labelView.text.isNotEmpty()
        errorView.isVisible = false
        linkView.isVisible = false
        addView(labelView)
        addView(editText)
        addView(errorView)
        addView(linkView)
    }

    var text: String
        get() = editText.text?.toString().orEmpty()
        @JvmName("setTextValue") set(value) = setText(value)

    fun setText(text: String?) {
        editText.setText(text.orEmpty())
    }

    var label: String?
        get() = labelView.text?.toString()
        set(value) {
            labelView.text = value
            labelView.isVisible = !value.isNullOrEmpty()
        }

    var placeholder: String?
        get() = editText.hint?.toString()
        set(value) {
            editText.hint = value
        }

    val errorText: String
        get() = errorView.text.toString()

    var errorEnabled: Boolean = false
        @JvmName("setErrorEnabledValue") set(value) {
            field = value
            errorView.isVisible = value
        }

    var isErrorEnabled: Boolean
        get() = errorEnabled
        @JvmName("setIsErrorEnabled") set(value) {
            errorEnabled = value
        }

    fun setErrorEnabled(enabled: Boolean) {
        errorEnabled = enabled
    }

    /**
     * Sets the translated error text; each key of [replacements] found in it is replaced by its
     * value. The error shows only while [errorEnabled].
     */
    @JvmOverloads
    fun setErrorText(
        collectionName: String,
        entityName: String,
        key: String,
        replacements: Map<String, String>? = null
    ) {
        var error = TextProvider.get(collectionName, entityName, key)
        replacements?.forEach { (placeholder, value) -> error = error.replace(placeholder, value) }
        errorView.text = error
    }

    fun setTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * Calls [listener] with the text once the user has stopped typing for [delayMillis]. A
     * listener added under an [id] already in use replaces it.
     */
    fun addAfterStopTypingListener(id: Int, delayMillis: Long, listener: (String) -> Unit) {
        removeAfterStopTypingListener(id)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                lastStopTypingCallbacks.remove(id)?.let { typingHandler.removeCallbacks(it) }
                val callback = Runnable {
                    lastStopTypingCallbacks.remove(id)
                    listener(s?.toString().orEmpty())
                }
                lastStopTypingCallbacks[id] = callback
                typingHandler.postDelayed(callback, delayMillis)
            }
        }
        stopTypingWatchers[id] = watcher
        editText.addTextChangedListener(watcher)
    }

    fun removeAfterStopTypingListener(id: Int) {
        stopTypingWatchers.remove(id)?.let { editText.removeTextChangedListener(it) }
        lastStopTypingCallbacks.remove(id)?.let { typingHandler.removeCallbacks(it) }
    }

    /**
     * Shows the link under the field ("forgot password") and calls [listener] on a click.
     */
    fun setOnLinkClickListener(listener: () -> Unit) {
        linkView.text = TextProvider.get("takeaway", "login_dialog", "forgot_password")
        linkView.isVisible = true
        linkView.setOnClickListener { listener() }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }
}
