/*
 * Lays out a screen's top bar as a row: a text button for the back action, then the title in
 * titleLarge.
 */
package com.privomex.pie2.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvalio.feedback.TopBarContent
import topbar.TopBarAction

/** The top bar's navigation button. */
sealed interface TopBarNavigation {
    /**
     * The action supplies both the button label and its click handler.
     */
    data class Back(val action: TopBarAction) : TopBarNavigation
}

/** A screen's top bar: its navigation button, then its title. */
@Composable
fun TopBar(navigation: TopBarNavigation, content: TopBarContent) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Back is the only navigation kind, so the when needs no else branch.
        when (navigation) {
            is TopBarNavigation.Back -> TextButton(onClick = navigation.action.onClick) { Text(navigation.action.label) }
        }
        // The title has no weight, so it sits right after the button instead of filling the row.
        when (content) {
            is TopBarContent.Title.Text -> Text(content.text, style = MaterialTheme.typography.titleLarge)
        }
    }
}
