package com.privomex.pie2.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import navigation.NavigationItem

/** The app bar's navigation button. */
sealed interface AppBarNavigation {
    data class Item(val item: NavigationItem) : AppBarNavigation
}

/** What the app bar shows as its title. */
sealed interface AppBarTitle {
    sealed interface Default : AppBarTitle {
        data class Text(val text: String) : Default
    }
}

/** A drawable resource shown as an icon. */
class IconResources private constructor(@DrawableRes val drawable: Int) {
    companion object {
        fun fromDrawable(@DrawableRes drawable: Int) = IconResources(drawable)
    }
}

sealed interface IconSource {
    data class Resource(val resources: IconResources) : IconSource
}

data class AppBarAction(val icon: IconSource, val contentDescription: String, val onClick: () -> Unit)

/** The app bar's icon [actions], then the one shown as text ([textAction]), if any. */
data class AppBarActions(val actions: List<AppBarAction>, val textAction: AppBarAction?)

/** The design system's app bar: its navigation button (its title as the label), title and actions. */
@Composable
fun PieAppBar(navigation: AppBarNavigation, title: AppBarTitle, actions: AppBarActions? = null) {
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        when (navigation) {
            is AppBarNavigation.Item -> TextButton(onClick = navigation.item.onClick) { Text(navigation.item.title) }
        }
        when (title) {
            is AppBarTitle.Default.Text -> Text(title.text, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        }
        actions?.actions?.forEach { action ->
            IconButton(onClick = action.onClick) {
                when (val icon = action.icon) {
                    is IconSource.Resource -> Icon(painterResource(icon.resources.drawable), action.contentDescription)
                }
            }
        }
        actions?.textAction?.let { action ->
            TextButton(onClick = action.onClick) { Text(action.contentDescription) }
        }
    }
}
