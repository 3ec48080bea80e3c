/*
 * Hosts a search overlay that inflates its own layout in init; onFinishInflate then finds the
 * SearchView, its close button and the up button container, and sets up their styling and clicks.
 * showSearch expands and focuses the search field, fills in the query, opens the keyboard and
 * makes the overlay visible. The up button calls whatever listener is stored at click time, but
 * the close button's listener goes straight onto the view, so setCloseButtonClickListener only
 * works after inflation.
 */
package com.renvalio.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.SearchView
import keyboard.KeyboardUtils
import outcome.Outcome
import theme.JetFontAttribute
import theme.resolveFont

class JetSearchOverlay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        lateinit var searchView: SearchView
            private set
        private lateinit var closeButton: ImageView
        private lateinit var upButtonContainerView: View
        private lateinit var upButtonView: View
        private var upButtonClickListener: OnClickListener? = null

        private var upButtonLeftMargin = 0
        private var upButtonPaddingLeft = 0

        init {
            // A clickable overlay handles taps itself, so they do not reach the views behind it.
            isClickable = true

            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.jet_search_overlay, this)
        }

        fun showSearch(
            query: CharSequence,
            submit: Boolean,
        ) {
            // Expanding and focusing come before setQuery, so the query lands in an open, focused
            // field; when submit is true, setQuery also submits it.
            searchView.isIconified = false
            searchView.onActionViewExpanded()
            searchView.requestFocus()
            searchView.setQuery(query, submit)
            KeyboardUtils.showKeyboard(context)
            // The animation starts only if the background drawable is Animatable; otherwise this
            // step is skipped.
            val backgroundAnimatable = upButtonView.background as? Animatable
            backgroundAnimatable?.start()
            visibility = View.VISIBLE
        }

        fun setCloseButtonClickListener(clickListener: OnClickListener?) {
            closeButton.setOnClickListener(clickListener)
        }

        fun setUpButtonClickListener(clickListener: OnClickListener?) {
            // Only stored here; the container's listener reads it on each click, so a null makes
            // clicks do nothing.
            upButtonClickListener = clickListener
        }

        override fun onFinishInflate() {
            super.onFinishInflate()

            searchView = findViewById(R.id.search_view)

            // If the font cannot be resolved, the error is caught and the default typeface stays.
            try {
                (searchView.findViewById<TextView>(AppCompatR.id.search_src_text)).typeface =
                    this.context.resolveFont(JetFontAttribute.Regular)
                Outcome.success(Unit)
            } catch (e: Throwable) {
                Outcome.failure(e)
            }

            upButtonContainerView = findViewById(R.id.back_wrap)
            upButtonView = findViewById(R.id.back)

            // Keeps the keyboard from opening its separate full-screen text editor.
            searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            closeButton = searchView.findViewById(AppCompatR.id.search_close_btn)
            closeButton.setImageResource(R.drawable.iconography_jet_close_active)

            upButtonContainerView
                .setOnClickListener {
                    upButtonClickListener?.onClick(it)
                }
            // The cast needs the container's layout params to be FrameLayout.LayoutParams.
            val layoutParams = upButtonContainerView.layoutParams as LayoutParams
            upButtonLeftMargin = layoutParams.leftMargin
            upButtonPaddingLeft = upButtonContainerView.paddingLeft
        }
    }
