/*
 * Shows a StampCardMenuItem inside FeesSheetScaffold from View-based code. The stampsCount, text,
 * inputContentDescription and onClick properties are Compose snapshot state, so assigning any of
 * them from outside recomposes Content. The item appears only once all three data fields are
 * non-null, so a partly configured view stays empty. Until onClick is set, taps go to a no-op.
 */
package com.privomex.stampcards.ui.menu.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.platform.AbstractComposeView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import components.StampCardMenuItem

import scaffold.FeesSheetScaffold

internal class ComposeStampCardMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var stampsCount: Int? by mutableStateOf(null)
    var text: String? by mutableStateOf(null)
    var inputContentDescription: String? by mutableStateOf(null)
    var onClick: () -> Unit by mutableStateOf<() -> Unit>(::defaultOnClick)

    private fun defaultOnClick() {}

    @Composable
    override fun Content() {
        // Copying into locals allows smart casts, since delegated properties cannot be smart-cast.
        // A stampsCount of 0 still renders; only null hides the item.
        val stampsCount = stampsCount
        val text = text
        val inputContentDescription = inputContentDescription
        if (stampsCount != null && text != null && inputContentDescription != null) {
            FeesSheetScaffold {
                StampCardMenuItem(
                    numberOfStamps = stampsCount,
                    text = text,
                    inputContentDescription = inputContentDescription,
                    onClick = onClick
                )
            }
        }
    }
}
