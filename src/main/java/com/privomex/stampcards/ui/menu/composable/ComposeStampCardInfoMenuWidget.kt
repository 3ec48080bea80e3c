/*
 * Renders a TextLink inside FeesSheetScaffold from View-based code. The title, linkText and
 * onClick properties are Compose snapshot state, so assigning any of them recomposes Content.
 * Nothing is drawn until both title and linkText are non-null, and taps go to a no-op until
 * onClick is assigned.
 */
package com.privomex.stampcards.ui.menu.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.platform.AbstractComposeView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import components.TextLink

import scaffold.FeesSheetScaffold

internal class ComposeStampCardInfoMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var title: String? by mutableStateOf(null)
    var linkText: String? by mutableStateOf(null)
    var onClick: () -> Unit by mutableStateOf<() -> Unit>(::defaultOnClick)

    private fun defaultOnClick() {}

    @Composable
    override fun Content() {
        // Local copies are needed because delegated properties cannot be smart-cast after the null
        // check below.
        val title = title
        val linkText = linkText
        if (title != null && linkText != null) {
            FeesSheetScaffold {
                TextLink(
                    message = title,
                    linkText = linkText,
                    onClick = onClick
                )
            }
        }
    }
}
