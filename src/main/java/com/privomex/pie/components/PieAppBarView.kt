package com.privomex.pie.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.privomex.pie2.components.PieAppBar
import navigation.NavigationItem
import com.privomex.pie2.components.AppBarNavigation as Pie2Navigation
import com.privomex.pie2.components.AppBarTitle as Pie2Title

/** The app bar's navigation button. */
sealed interface AppBarNavigation {
    data class Back(val item: NavigationItem) : AppBarNavigation
}

/** What the app bar shows as its title. */
sealed interface AppBarTitle {
    sealed interface Content : AppBarTitle {
        data class Text(val text: String) : Content
    }
}

data class AppBarConfig(val navigation: AppBarNavigation, val title: AppBarTitle)

/** The design system's app bar for view layouts: shows the [AppBarConfig] it is given as the compose app bar. */
class PieAppBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    private val config = mutableStateOf<AppBarConfig?>(null)

    fun setConfig(config: AppBarConfig) {
        this.config.value = config
    }

    @Composable
    override fun Content() {
        val current = config.value ?: return
        PieAppBar(
            navigation = when (val navigation = current.navigation) {
                is AppBarNavigation.Back -> Pie2Navigation.Item(navigation.item)
            },
            title = when (val title = current.title) {
                is AppBarTitle.Content.Text -> Pie2Title.Default.Text(title.text)
            },
        )
    }
}
