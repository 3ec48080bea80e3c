/*
 * Draws the menu toolbar in Compose from the view model's toolbar state and the selector's title
 * flow, and keeps the selector's toolbar view shown or hidden in step through
 * ToolbarVisibilityEffect. Hiding also strips the toolbar's semantics, and the up button dismisses
 * the menu.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.privomex.pie.components.Toolbar
import com.privomex.pie.components.ToolbarConfig
import com.privomex.pie.components.ToolbarNavigation
import navigation.NavigationIconConfig
import resources.R
import x2.v_2

internal class ToolbarContent(
    private val selector: ItemSelector,
) {
    @Composable
    fun addToolbarContent() {
        val toolbarState = selector.getViewModelOf().toolbarState.collectAsStateWithLifecycle()
        val titleState = selector.getTitleStateOf().collectAsStateWithLifecycle()

        // Reading the value here subscribes this composable, so it recomposes whenever the flag
        // changes.
        val isVisible = toolbarState.isFlagSet()

        // Keyed on the flag, the effect restarts on each change; it receives the State, not the
        // Boolean, and reads the value when it runs.
        LaunchedEffect(isVisible) {
            ToolbarVisibilityEffect(
                selector = selector,
                isVisible = toolbarState,
            ).invoke()
        }

        Toolbar(
            navigation = ToolbarNavigation.Icon(
                config = NavigationIconConfig(
                    navigationIconDescription = stringResource(id = R.string.up_content_description),
                    navigationOnClickListener = { selector.dismissMenu() },
                ),
            ),
            title = ToolbarConfig.Title.Text(titleState.readText()),
            modifier = Modifier.then(
                if (isVisible) {
                    Modifier
                } else {
                    // clearAndSetSemantics drops the semantics of the toolbar and all its
                    // children, keeping only what the block sets.
                    Modifier.clearAndSetSemantics { v_2.z(this) }
                },
            ),
        )
    }

    companion object {
        private fun State<Boolean>.isFlagSet(): Boolean {
            return this.value
        }

        private fun State<String>.readText(): String {
            return this.value
        }

        private fun ItemSelector.dismissMenu() {
            // Reports the source before dismiss is called.
            onDismissFromSource("navigationOnClickListener")
            dismiss()
        }

    }
}
