package com.privomex.pie.components

import androidx.compose.runtime.Composable
import navigation.NavigationAction

/** The toolbar's navigation button. */
sealed class PieToolbarNavigation {
    data class Action(val action: NavigationAction) : PieToolbarNavigation()
}

/** What the toolbar shows. */
sealed class PieToolbarContent {
    sealed class Title : PieToolbarContent() {
        data class Text(val text: String) : Title()
    }
}

/** The older toolbar of the design system, drawn as its [TopAppBar]. */
@Composable
fun PieToolbar(pieToolbarNavigationAction: PieToolbarNavigation, pieToolbarContent: PieToolbarContent) {
    val navigation = when (pieToolbarNavigationAction) {
        is PieToolbarNavigation.Action -> TopAppBarNavigation.Action(pieToolbarNavigationAction.action)
    }
    val content = when (pieToolbarContent) {
        is PieToolbarContent.Title.Text -> TopAppBarContent.Title.Small(pieToolbarContent.text)
    }
    TopAppBar(navigation, content)
}
