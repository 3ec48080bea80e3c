/*
 * Shows one of two call-to-action buttons from a single inflated layout and reports clicks to one
 * registered listener. Each set call chooses the button, its text and the action to report. A
 * click is forwarded only if the button that is current at that moment is enabled. onDestroyView
 * drops the listener and the button, so set must run while the view exists.
 */
package com.telvinor.android.ui.fragment.cta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R
import com.telvinor.android.ui.widget.TakeawayButton

class CtaButtonFragment : Fragment() {

    private var callback: OnCtaButtonClickedListener? = null
    private var currentCtaButton: TakeawayButton? = null

    enum class ButtonState {
        ENABLED,
        BLOCKED,
        DISABLED,
    }

    enum class ButtonAction {
        PROCEED,
        EXIT,
    }

    interface OnCtaButtonClickedListener {
        fun onCtaButtonClicked(action: ButtonAction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.checkout_button, container, false)
    }

    fun setOnCtaButtonClickedListener(caller: OnCtaButtonClickedListener) {
        this.callback = caller
    }

    var enabled: Boolean?
        get() = currentCtaButton?.isEnabled
        set(value) {
            currentCtaButton?.isEnabled = value ?: false
        }

    fun set(
        text: String,
        state: ButtonState = ButtonState.ENABLED,
        action: ButtonAction = ButtonAction.PROCEED,
    ) {
        // Both buttons are hidden first so that only the one chosen below becomes visible. The !!
        // throws if this runs while the fragment has no view.
        view?.findViewById<TakeawayButton>(R.id.enabledCta)!!.isVisible = false
        view?.findViewById<TakeawayButton>(R.id.blockedCta)!!.isVisible = false
        when (state) {
            ButtonState.ENABLED -> currentCtaButton = view?.findViewById(R.id.enabledCta)
            ButtonState.BLOCKED -> currentCtaButton = view?.findViewById(R.id.blockedCta)
            // DISABLED chooses no new button. It disables whichever button the previous set call
            // chose, and the block below then shows that button again with the new text. With no
            // earlier choice, nothing is shown.
            ButtonState.DISABLED -> enabled = false
        }
        currentCtaButton?.let { ctaButton ->
            ctaButton.text = text
            ctaButton.contentDescription = getContentDescription(text)
            ctaButton.isVisible = true
            ctaButton.setOnClickListener {
                // This is read at click time, so changing enabled after set takes effect without
                // registering the listener again.
                if (currentCtaButton?.isEnabled == true) {
                    callback?.onCtaButtonClicked(action)
                }
            }
        }
    }

    private fun getContentDescription(text: String): String {
        return TextProvider.get("accessibility", "checkout", "buy_button") + ", $text"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
        currentCtaButton = null
    }
}
