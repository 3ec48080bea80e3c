/*
 * Hides the soft keyboard using a view's window token, and toggles it to show. The injected
 * instance's method accepts a null view; the companion methods serve static callers.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/**
 * Shows and hides the soft keyboard; called statically and through an injected instance.
 */
class KeyboardUtils @Inject constructor() {

    /**
     * A null view does nothing and returns null.
     */
    fun hideKeyboard(view: View?) = view?.let(Companion::hideKeyboard)

    companion object {
        @JvmStatic
        fun hide(view: View) = hideKeyboard(view)

        fun hideKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun showKeyboard(context: Context) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput toggles the keyboard instead of plainly showing it, so what happens
            // depends on whether the keyboard is already up and how it was shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
