package com.privomex.pie.components

import androidx.compose.runtime.Composable
import buttons.BackButton
import navigation.NavigationAction

/** The toolbar's navigation button. */
sealed class ToolbarNavigation {
    data class Back(val button: BackButton) : ToolbarNavigation()
}

/** What the toolbar's slots hold. */
object ToolbarSlots {
    sealed class ToolbarTitle {
        data class Text(val text: String) : ToolbarTitle()
    }
}

/** The design system's toolbar, drawn as its [TopAppBar]. */
@Composable
fun JetToolbar(navigation: ToolbarNavigation, title: ToolbarSlots.ToolbarTitle) {
    val action = when (navigation) {
        is ToolbarNavigation.Back -> NavigationAction(navigation.button.description, navigation.button.onClick)
    }
    val content = when (title) {
        is ToolbarSlots.ToolbarTitle.Text -> TopAppBarContent.Title.Small(title.text)
    }
    TopAppBar(TopAppBarNavigation.Action(action), content)
}
