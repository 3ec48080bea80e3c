/*
 * Hosts a themed Compose checkbox inside a classic View layout. Its checked and enabled flags live
 * in Compose mutable state, so calling setChecked or setCheckboxEnabled recomposes Content. The
 * checkbox has no change handler, which means a tap never toggles it; callers must update the
 * state themselves.
 */
package com.renvalio.menu.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import components.ThemedCheckbox
import theme.AppTheme

class ComposeCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val checkedState = mutableStateOf(false)
    private val enabledState = mutableStateOf(true)

    val isChecked: Boolean
        get() = checkedState.value

    val isCheckboxEnabled: Boolean
        get() = enabledState.value

    @Composable
    override fun Content() {
        AppTheme {
            // Because onCheckedChange is null, isChecked changes only through setChecked.
            ThemedCheckbox(
                checked = isChecked,
                enabled = isCheckboxEnabled,
                onCheckedChange = null
            )
        }
    }

    fun setChecked(isChecked: Boolean) {
        this.checkedState.value = isChecked
    }

    fun setCheckboxEnabled(enabled: Boolean) {
        this.enabledState.value = enabled
    }
}
