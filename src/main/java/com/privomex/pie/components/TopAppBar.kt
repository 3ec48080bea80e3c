/*
 * Draws the design system's top bar through Material 3's TopAppBar: each sealed navigation and
 * content type maps to one slot, a back-arrow button and a title. PieToolbar and JetToolbar in
 * this package convert their own types into these.
 */
package com.privomex.pie.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import navigation.NavigationAction
import androidx.compose.material3.TopAppBar as MaterialTopAppBar

/** The top bar's navigation button. */
sealed class TopAppBarNavigation {
    /**
     * Carries the click handler and the description read out for the back arrow.
     */
    data class Action(val action: NavigationAction) : TopAppBarNavigation()
}

/** What the top bar shows. */
sealed class TopAppBarContent {
    sealed class Title : TopAppBarContent() {
        /**
         * Small titles use the titleMedium style.
         */
        data class Small(val text: String) : Title()
    }
}

/** The design system's top app bar: a back button and a title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(navigation: TopAppBarNavigation, content: TopAppBarContent, modifier: Modifier = Modifier) {
    MaterialTopAppBar(
        title = {
            when (content) {
                is TopAppBarContent.Title.Small -> Text(content.text, style = MaterialTheme.typography.titleMedium)
            }
        },
        modifier = modifier,
        navigationIcon = {
            when (navigation) {
                is TopAppBarNavigation.Action -> IconButton(onClick = navigation.action.onClick) {
                    // The auto-mirrored arrow flips to point right in right-to-left layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = navigation.action.contentDescription)
                }
            }
        },
    )
}
