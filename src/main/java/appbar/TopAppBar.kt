package appbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** What an app bar shows as its title. */
sealed class AppBarTitle {
    data class Text(val text: String) : AppBarTitle()
}

/** The app bar's navigation button: what it does and how it is announced. */
class NavigationIcon(val onClick: () -> Unit, val contentDescription: String)

/** The back arrow, doing [onClick]. */
fun backNavigationIcon(onClick: () -> Unit, contentDescription: String) = NavigationIcon(onClick, contentDescription)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(title: AppBarTitle, navigationIcon: NavigationIcon? = null) {
    TopAppBar(
        title = {
            when (title) {
                is AppBarTitle.Text -> Text(title.text)
            }
        },
        navigationIcon = {
            navigationIcon?.let {
                IconButton(onClick = it.onClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = it.contentDescription) }
            }
        },
    )
}
